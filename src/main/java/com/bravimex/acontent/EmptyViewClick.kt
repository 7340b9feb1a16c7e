/*
 * Stateless singleton click handler; invoking it changes nothing.
 */
package com.bravimex.acontent

import android.view.View

object EmptyViewClick : Function1<View, Unit> {
    override fun invoke(view : View) {
        // Clicking does nothing.
    }
}
