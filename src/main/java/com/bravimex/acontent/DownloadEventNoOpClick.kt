/*
 * View click listener whose invoke ignores its argument entirely.
 */
package com.bravimex.acontent

import android.view.View

object DownloadEventNoOpClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Clicking does nothing.
    }
}
