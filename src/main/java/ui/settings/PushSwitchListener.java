/*
 * Turns a user's push switch toggle into subscribe or unsubscribe commands on the owning
 * SettingsView; id 0 drives the general push switch and any other id drives the advertising one.
 */
package ui.settings;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.bravimex.acontent.common.AContentApplication;

import kotlin.jvm.internal.Intrinsics;

public final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    
    public final SettingsView owner;
    public final int switchId;
    
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // A switch set back to its stored flag by refreshSwitches is no choice of the user's.
        if (this.owner.refreshing) {
            return;
        }
        switch (this.switchId) {
            case 0: {
                final SettingsView view = this.owner;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Log.i("JJ", Intrinsics.stringPlus("push choice: ", isChecked));
                if (isChecked) {
                    // Turning general push on subscribes SYSTEM only; the advertising topic is
                    // left as it is.
                    view.subscribeTopic("SUBS_SYSTEM");
                    return;
                }
                // Turning it off sends two commands: ACONTENT is dropped first, and its callback
                // then sends USUB_SYSTEM.
                view.unsubscribeTopic("USUB_ACONTENT,USUB_SYSTEM");
                return;
            }
            default: {
                final SettingsView view = this.owner;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Log.i("JJ", Intrinsics.stringPlus("advpush choice: ", isChecked));
                if (isChecked) {
                    // Advertising push needs the stored SYSTEM_push flag, read here with a default
                    // of false.
                    if (AContentApplication.prefsHolder.getPrefs().sharedPreferences.getBoolean("SYSTEM_push", false)) {
                        view.subscribeTopic("SUBS_ACONTENT");
                        return;
                    }
                    Toast.makeText(view.getContext(), "\ud478\uc2dc \uc54c\ub9bc \uc218\uc2e0\uc744 \ub3d9\uc758\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
                    // The redraw sets this switch back to its stored ACONTENT_push value, and
                    // refreshing keeps that call from re-entering this method.
                    view.refreshSwitches();
                    return;
                }
                view.unsubscribeTopic("USUB_ACONTENT");
                return;
            }
        }
    }
    
    public PushSwitchListener(final SettingsView owner, final int switchId) {
        this.switchId = switchId;
        this.owner = owner;
    }
}
