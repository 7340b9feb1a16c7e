/*
 * Singleton View callback that accepts any click and discards it.
 */
package com.bravimex.acontent

import android.view.View

object IgnoredViewClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Clicking does nothing.
    }
}
