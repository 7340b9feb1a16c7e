/*
 * Writes a settings switch state straight to app preferences, with one shared listener for the
 * Wi-Fi condition and one for auto-next.
 */
package ui.settings;

import android.widget.CompoundButton;

import com.bravimex.acontent.common.AContentApplication;

public final class ConditionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    
    public static final ConditionSwitchListener WIFI = new ConditionSwitchListener(0);
    public static final ConditionSwitchListener AUTO_NEXT = new ConditionSwitchListener(1);
    
    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        // Only id 0 maps to conditionWifi; every other id, not only 1, writes autoNext.
        switch (this.switchId) {
            case 0: {
                // This also runs when refreshSwitches sets the switch, which just writes back the
                // value it has read.
                AContentApplication.prefsHolder.getPrefs().putBoolean("conditionWifi", isChecked);
                return;
            }
            default: {
                AContentApplication.prefsHolder.getPrefs().putBoolean("autoNext", isChecked);
                return;
            }
        }
    }
    
    public ConditionSwitchListener(final int switchId) {
        this.switchId = switchId;
    }
}
