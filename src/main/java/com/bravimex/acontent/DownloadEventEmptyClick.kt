/*
 * Click handler that ignores the view and has no effect.
 */
package com.bravimex.acontent

import android.view.View

object DownloadEventEmptyClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Clicking does nothing.
    }
}
