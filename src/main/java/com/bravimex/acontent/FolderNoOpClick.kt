/*
 * Placeholder folder click handler that performs no action when called.
 */
package com.bravimex.acontent

import android.view.View

object FolderNoOpClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Clicking does nothing.
    }
}
