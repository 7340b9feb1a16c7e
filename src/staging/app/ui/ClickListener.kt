// STAGING ONLY: stands for src/main/java/app/ui/ClickListener.kt, whose other actions need types of
// later issues, so that ui/settings/SettingsView compiles. Action 2 only, as that file has it.
// Delete this file when app/ui/ClickListener.kt joins the build.
package app.ui

import android.view.View
import com.bravimex.acontent.MainActivity
import ui.settings.SettingsView

class ClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = target as SettingsView
        (view.context as MainActivity).moveToBackHistory()
    }
}
