package ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import app.ui.ClickListener;

import com.bravimex.acontent.R;
import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.conn.RetroInterface2;
import com.bravimex.acontent.conn.SaveVO;
import com.bravimex.acontent.conn.datamodel_push;

import java.util.List;

import mf.u_2;

import ue.j_2;

public final class SettingsView extends FrameLayout {
	
    public ImageView btnSettingsPrev;
    public Switch stConditionWifi;
    public Switch stAutoNext;
    public Switch stPush;
    public Switch stAdvPush;
    
    public static final int DEFAULT_FLAG = 0;
    
    public SettingsView(final Context context) {
        super(context);
        u_2.q(context);
        View.inflate(this.getContext(), R.layout.setting_view_layout, this);
        this.btnSettingsPrev = (ImageView)this.findViewById(R.id.btnSettingsPrev);
        this.stConditionWifi = (Switch)this.findViewById(R.id.st_wifi);
        this.stAutoNext = (Switch)this.findViewById(R.id.stAutoNext);
        this.stPush = (Switch)this.findViewById(R.id.stPush);
        this.stAdvPush = (Switch)this.findViewById(R.id.stAdvPush);
        // This runs before any listener is attached, so loading the stored states does not start a
        // subscribe or unsubscribe request.
        refreshSwitches();
        final ImageView btnSettingsPrev = this.btnSettingsPrev;
        u_2.q(btnSettingsPrev);
        btnSettingsPrev.setOnClickListener((View.OnClickListener)new ClickListener(this, 2));
        final Switch stConditionWifi = this.stConditionWifi;
        u_2.q(stConditionWifi);
        stConditionWifi.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)ConditionSwitchListener.WIFI);
        final Switch stAutoNext = this.stAutoNext;
        u_2.q(stAutoNext);
        stAutoNext.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)ConditionSwitchListener.AUTO_NEXT);
        final Switch stPush = this.stPush;
        u_2.q(stPush);
        stPush.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new PushSwitchListener(this, 0));
        final Switch stAdvPush = this.stAdvPush;
        u_2.q(stAdvPush);
        stAdvPush.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new PushSwitchListener(this, 1));
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        final AContentApplication companion = AContentApplication.instance;
        u_2.q(companion);
        companion.configureHeap();
    }
    
    // Returns the commands left after the first one in the comma separated list.
    public final String stripFirstTopic(final String topicCmds) {
        u_2.t(topicCmds, "topicCmds");
        if (topicCmds.length() < 11) {
            return "";
        }
        final List parts = j_2.I(topicCmds, new String[] { "," });
        if (((String)parts.get(0)).length() < 11) {
            return "";
        }
        String substring = topicCmds.substring(((String)parts.get(0)).length());
        u_2.s(substring, "this as java.lang.String).substring(startIndex)");
        // Removes the comma that was left between the first command and the rest.
        if (substring.startsWith(",")) {
            substring = substring.substring(1);
            u_2.s(substring, "this as java.lang.String).substring(startIndex)");
        }
        return substring;
    }
    
    /**
     * s is a command string such as "SUBS_SYSTEM". The first command is sent, and the callback
     * runs whatever follows it.
     */
    public final void subscribeTopic(final String s) {
        Log.i("JJ", u_2.U("push subscribeTopic: ", s));
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        final String pushToken = prefsHolder.getPrefs().getString("push_token", "");
        // Without save_push_token nothing is sent and the switches are not refreshed, so a toggled
        // switch stays as the user left it.
        if (!((SharedPreferences) prefsHolder.getPrefs().sharedPreferences).getBoolean("save_push_token", false)) {
            return;
        }
        final SaveVO saveVO = new SaveVO(pushToken);
        // An empty topic is still sent when the command is too short to parse.
        final String extractTopic = this.extractTopic(s);
        Log.i("JJ", u_2.U("subscribeTopic2.topic: ", extractTopic));
        Log.i("JJ", u_2.U("subscribeTopic2.kind: ", this.extractKind(s)));
        try {
            final of.b_2<datamodel_push> subscriptionPush = RetroInterface2.Companion.create().SubscriptionPush(saveVO, extractTopic);
            Log.i("JJ", u_2.U("request: ", (Object)((subscriptionPush == null) ? null : subscriptionPush.B0())));
            if (subscriptionPush != null) {
                // The callback keeps the full command string so it can continue with the remaining
                // commands after a success.
                subscriptionPush.e0(new SubscribeCallback(extractTopic, this, s));
            }
        }
        catch (Exception ex) {
            Log.i("JJ", u_2.U("fail3.push.subscribeTopic.Exception: ", ex));
            this.showError();
        }
    }
    
    /**
     * Mirrors subscribeTopic for "USUB_..." commands, with the same save_push_token rule and the
     * same error handling.
     */
    public final void unsubscribeTopic(final String s) {
        Log.i("JJ", u_2.U("push unsubscribeTopic: ", s));
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        final String pushToken = prefsHolder.getPrefs().getString("push_token", "");
        if (!((SharedPreferences) prefsHolder.getPrefs().sharedPreferences).getBoolean("save_push_token", false)) {
            return;
        }
        final SaveVO saveVO = new SaveVO(pushToken);
        final String extractTopic = this.extractTopic(s);
        try {
            final of.b_2<datamodel_push> unSubscriptionPush = RetroInterface2.Companion.create().UnSubscriptionPush(saveVO, extractTopic);
            Log.i("JJ", u_2.U("request: ", (Object)((unSubscriptionPush == null) ? null : unSubscriptionPush.B0())));
            if (unSubscriptionPush != null) {
                unSubscriptionPush.e0(new UnsubscribeCallback(extractTopic, this, s));
            }
        }
        catch (Exception ex) {
            Log.i("JJ", u_2.U("fail3.push.unsubscribeTopic.Exception: ", ex));
            this.showError();
        }
    }
    
    /**
     * The _push prefs change only after a successful reply, so refreshing here restores the
     * switches to the last confirmed state.
     */
    public final void showError() {
        Toast.makeText(this.getContext(), "정보 수신 설정이 실패했습니다.\n인터넷이 원활한 환경에서 다시 시도해 주세요.", 0).show();
        this.refreshSwitches();
    }
    
    // The first command is a 4-letter kind, a separator, then the topic.
    public final String extractTopic(final String s) {
        if (s.length() < 11) {
            return "";
        }
        final List parts = j_2.I(s, new String[] { "," });
        if (((String)parts.get(0)).length() < 11) {
            return "";
        }
        final String substring = ((String)parts.get(0)).substring(5);
        u_2.s(substring, "this as java.lang.String).substring(startIndex)");
        return substring;
    }
    
    /**
     * Example: "SUBS_SYSTEM" gives "SUBS". Input shorter than 11 characters gives "", which
     * matches neither SUBS nor USUB in the callbacks.
     */
    public final String extractKind(final String s) {
        if (s.length() < 11) {
            return "";
        }
        final List parts = j_2.I(s, new String[] { "," });
        if (((String)parts.get(0)).length() < 11) {
            return "";
        }
        final String substring = ((String)parts.get(0)).substring(0, 4);
        u_2.s(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }
    
    /**
     * Every switch defaults to on when its pref has never been stored.
     */
    public final void refreshSwitches() {
        final Switch stConditionWifi = this.stConditionWifi;
        u_2.q(stConditionWifi);
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        stConditionWifi.setChecked(prefsHolder.getPrefs().getBoolean("conditionWifi", true));
        final Switch stAutoNext = this.stAutoNext;
        u_2.q(stAutoNext);
        stAutoNext.setChecked(prefsHolder.getPrefs().getBoolean("autoNext", true));
        final Switch stPush = this.stPush;
        u_2.q(stPush);
        stPush.setChecked(prefsHolder.getPrefs().getBoolean("SYSTEM_push", true));
        final Switch stAdvPush = this.stAdvPush;
        u_2.q(stAdvPush);
        stAdvPush.setChecked(prefsHolder.getPrefs().getBoolean("ACONTENT_push", true));
        Log.i("JJ", "setSwitch()");
        Log.i("JJ", u_2.U("AContentApplication.prefs.getBoolean(\"SYSTEM_push\", true): ", Boolean.valueOf(prefsHolder.getPrefs().getBoolean("SYSTEM_push", true))));
        Log.i("JJ", u_2.U("AContentApplication.prefs.getBoolean(\"ACONTENT_push\", true): ", Boolean.valueOf(prefsHolder.getPrefs().getBoolean("ACONTENT_push", true))));
    }
    
    public final ImageView getBtnSettingsPrev() {
        return this.btnSettingsPrev;
    }
    
    public final Switch getStAdvPush() {
        return this.stAdvPush;
    }
    
    public final Switch getStAutoNext() {
        return this.stAutoNext;
    }
    
    public final Switch getStConditionWifi() {
        return this.stConditionWifi;
    }
    
    public final Switch getStPush() {
        return this.stPush;
    }
    
    public final void setBtnSettingsPrev(final ImageView btnSettingsPrev) {
        this.btnSettingsPrev = btnSettingsPrev;
    }
    
    public final void setStAdvPush(final Switch stAdvPush) {
        this.stAdvPush = stAdvPush;
    }
    
    public final void setStAutoNext(final Switch stAutoNext) {
        this.stAutoNext = stAutoNext;
    }
    
    public final void setStConditionWifi(final Switch stConditionWifi) {
        this.stConditionWifi = stConditionWifi;
    }
    
    public final void setStPush(final Switch stPush) {
        this.stPush = stPush;
    }
}
