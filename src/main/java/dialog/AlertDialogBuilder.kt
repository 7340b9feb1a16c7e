/*
 * A thin chaining layer over AppCompat's AlertDialog.Builder. Each setter forwards to the wrapped
 * builder and returns this same object through apply, and show builds and displays the dialog.
 */
package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The app's dialogs: a title, a message and up to two buttons whose clicks get the button's view. */
class AlertDialogBuilder(context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun setTitle(title: String) = apply { builder.setTitle(title) }

    fun setMessage(message: String) = apply { builder.setMessage(message) }

    fun setPositiveButton(text: String, onClick: (View) -> Unit) = apply {
        // which is the platform's button constant, so getButton hands the clicked Button to
        // onClick; AlertDialog then dismisses itself.
        builder.setPositiveButton(text) { dialog, which -> onClick((dialog as AlertDialog).getButton(which)) }
    }

    fun setNegativeButton(text: String, onClick: (View) -> Unit) = apply {
        builder.setNegativeButton(text) { dialog, which -> onClick((dialog as AlertDialog).getButton(which)) }
    }

    fun show(): AlertDialog = builder.show()
}
