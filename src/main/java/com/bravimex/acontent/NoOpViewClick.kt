/*
 * Click handler whose invoke returns Unit without touching the view.
 */
package com.bravimex.acontent

import android.view.View

object NoOpViewClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Clicking does nothing.
    }
}
