/*
 * Settings screen showing four switches backed by app preferences, which keeps the two push
 * switches in step with a server subscription. Push changes travel as comma separated commands
 * such as SUBS_SYSTEM or USUB_ACONTENT,USUB_SYSTEM. subscribeTopic or unsubscribeTopic sends the
 * first command, and its callback stores the result under topic_push and sends the next command.
 * When no commands remain, refreshSwitches redraws the switches from preferences. Every failure
 * goes through showError, which redraws them too, so the switches end up showing the stored flags.
 */
package ui.settings;

import android.content.Context;
import android.util.Log;
import android.view.View;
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

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SettingsView extends FrameLayout {
	
    /**
     * These views are found in the constructor from setting_view_layout; each method checks them
     * for null before use.
     */
    public ImageView btnSettingsPrev;
    public Switch stConditionWifi;
    public Switch stAutoNext;
    public Switch stPush;
    public Switch stAdvPush;
    /** True while refreshSwitches sets the switches, so the push listeners send nothing. */
    public boolean refreshing;
    
    public static final int DEFAULT_FLAG = 0;
    
    public SettingsView(final Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
        // Inflates into this FrameLayout itself, so the findViewById calls below search the
        // inflated children.
        View.inflate(this.getContext(), R.layout.setting_view_layout, this);
        this.btnSettingsPrev = (ImageView)this.findViewById(R.id.btnSettingsPrev);
        this.stConditionWifi = (Switch)this.findViewById(R.id.st_wifi);
        this.stAutoNext = (Switch)this.findViewById(R.id.stAutoNext);
        this.stPush = (Switch)this.findViewById(R.id.stPush);
        this.stAdvPush = (Switch)this.findViewById(R.id.stAdvPush);
        // This runs before any listener is attached, so setting the initial states triggers no
        // preference write and no network call.
        refreshSwitches();
        final ImageView btnSettingsPrev = this.btnSettingsPrev;
        Intrinsics.checkNotNull(btnSettingsPrev);
        btnSettingsPrev.setOnClickListener(new ClickListener(this, 2));
        final Switch stConditionWifi = this.stConditionWifi;
        Intrinsics.checkNotNull(stConditionWifi);
        stConditionWifi.setOnCheckedChangeListener(ConditionSwitchListener.WIFI);
        final Switch stAutoNext = this.stAutoNext;
        Intrinsics.checkNotNull(stAutoNext);
        stAutoNext.setOnCheckedChangeListener(ConditionSwitchListener.AUTO_NEXT);
        final Switch stPush = this.stPush;
        Intrinsics.checkNotNull(stPush);
        // The push switches get listeners bound to this view, because they must read refreshing
        // and call back into it.
        stPush.setOnCheckedChangeListener(new PushSwitchListener(this, 0));
        final Switch stAdvPush = this.stAdvPush;
        Intrinsics.checkNotNull(stAdvPush);
        stAdvPush.setOnCheckedChangeListener(new PushSwitchListener(this, 1));
        final AContentApplication companion = AContentApplication.instance;
        Intrinsics.checkNotNull(companion);
        companion.configureHeap();
    }
    
    // Returns the commands left after the first one in the comma separated list.
    public final String stripFirstTopic(final String topicCmds) {
        Intrinsics.checkNotNullParameter(topicCmds, "topicCmds");
        // Trace for USUB_ACONTENT,USUB_SYSTEM: the first part has 13 chars, the rest from index 13
        // is ,USUB_SYSTEM, and dropping the comma leaves USUB_SYSTEM. On USUB_SYSTEM itself the
        // rest is empty. An input shorter than 11 chars, or one whose first command is shorter,
        // also gives an empty result.
        if (topicCmds.length() < 11) {
            return "";
        }
        final List parts = StringsKt.split(topicCmds, new String[] { "," }, false, 0);
        if (((String)parts.get(0)).length() < 11) {
            return "";
        }
        String substring = topicCmds.substring(((String)parts.get(0)).length());
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        if (substring.startsWith(",")) {
            substring = substring.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        }
        return substring;
    }
    
    public final void subscribeTopic(final String s) {
        Log.i("JJ", Intrinsics.stringPlus("push subscribeTopic: ", s));
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        final String pushToken = prefsHolder.getPrefs().getString("push_token", "");
        // Without the saved token flag the method returns silently, with no request, no toast and
        // no redraw.
        if (!prefsHolder.getPrefs().sharedPreferences.getBoolean("save_push_token", false)) {
            return;
        }
        final SaveVO saveVO = new SaveVO(pushToken);
        final String extractTopic = this.extractTopic(s);
        Log.i("JJ", Intrinsics.stringPlus("subscribeTopic2.topic: ", extractTopic));
        Log.i("JJ", Intrinsics.stringPlus("subscribeTopic2.kind: ", this.extractKind(s)));
        try {
            // Only the topic, not the whole command, goes to the server; the token travels in
            // SaveVO.
            final retrofit2.Call<datamodel_push> subscriptionPush = RetroInterface2.Companion.create().SubscriptionPush(saveVO, extractTopic);
            Log.i("JJ", Intrinsics.stringPlus("request: ", (Object)((subscriptionPush == null) ? null : subscriptionPush.request())));
            if (subscriptionPush != null) {
                // enqueue returns at once; SubscribeCallback handles the reply, sends any
                // remaining commands and reports errors.
                subscriptionPush.enqueue(new SubscribeCallback(extractTopic, this, s));
            }
        }
        catch (Exception ex) {
            Log.i("JJ", Intrinsics.stringPlus("fail3.push.subscribeTopic.Exception: ", ex));
            this.showError();
        }
    }
    
    public final void unsubscribeTopic(final String s) {
        Log.i("JJ", Intrinsics.stringPlus("push unsubscribeTopic: ", s));
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        final String pushToken = prefsHolder.getPrefs().getString("push_token", "");
        // Same gate as subscribeTopic: no saved token flag means nothing is sent.
        if (!prefsHolder.getPrefs().sharedPreferences.getBoolean("save_push_token", false)) {
            return;
        }
        final SaveVO saveVO = new SaveVO(pushToken);
        final String extractTopic = this.extractTopic(s);
        try {
            final retrofit2.Call<datamodel_push> unSubscriptionPush = RetroInterface2.Companion.create().UnSubscriptionPush(saveVO, extractTopic);
            Log.i("JJ", Intrinsics.stringPlus("request: ", (Object)((unSubscriptionPush == null) ? null : unSubscriptionPush.request())));
            if (unSubscriptionPush != null) {
                // UnsubscribeCallback gets the full command list so it can send the commands after
                // this one.
                unSubscriptionPush.enqueue(new UnsubscribeCallback(extractTopic, this, s));
            }
        }
        catch (Exception ex) {
            Log.i("JJ", Intrinsics.stringPlus("fail3.push.unsubscribeTopic.Exception: ", ex));
            this.showError();
        }
    }
    
    public final void showError() {
        Toast.makeText(this.getContext(), "정보 수신 설정이 실패했습니다.\n인터넷이 원활한 환경에서 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        // The redraw sets each switch back to its stored flag, which only a 0000 reply changes.
        this.refreshSwitches();
    }
    
    // The first command is a 4-letter kind, a separator, then the topic.
    public final String extractTopic(final String s) {
        // Trace: SUBS_SYSTEM has 11 chars, so substring(5) skips SUBS_ and gives SYSTEM, while
        // USUB_ACONTENT,USUB_SYSTEM gives ACONTENT. The 11-char floor returns an empty topic for
        // shorter commands.
        if (s.length() < 11) {
            return "";
        }
        final List parts = StringsKt.split(s, new String[] { "," }, false, 0);
        if (((String)parts.get(0)).length() < 11) {
            return "";
        }
        final String substring = ((String)parts.get(0)).substring(5);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return substring;
    }
    
    public final String extractKind(final String s) {
        if (s.length() < 11) {
            return "";
        }
        final List parts = StringsKt.split(s, new String[] { "," }, false, 0);
        if (((String)parts.get(0)).length() < 11) {
            return "";
        }
        // Takes the first four letters, SUBS or USUB in the commands used here; the callbacks
        // compare this value to choose the next request.
        final String substring = ((String)parts.get(0)).substring(0, 4);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }
    
    public final void refreshSwitches() {
        // Set so the push listeners ignore the setChecked calls below; the condition listeners
        // don't check it and just write back the value read.
        this.refreshing = true;
        final Switch stConditionWifi = this.stConditionWifi;
        Intrinsics.checkNotNull(stConditionWifi);
        final AContentApplication.PrefsHolder prefsHolder = AContentApplication.prefsHolder;
        // Every flag defaults to true when absent, so with nothing stored all four switches show
        // on.
        stConditionWifi.setChecked(prefsHolder.getPrefs().getBoolean("conditionWifi", true));
        final Switch stAutoNext = this.stAutoNext;
        Intrinsics.checkNotNull(stAutoNext);
        stAutoNext.setChecked(prefsHolder.getPrefs().getBoolean("autoNext", true));
        final Switch stPush = this.stPush;
        Intrinsics.checkNotNull(stPush);
        stPush.setChecked(prefsHolder.getPrefs().getBoolean("SYSTEM_push", true));
        final Switch stAdvPush = this.stAdvPush;
        Intrinsics.checkNotNull(stAdvPush);
        stAdvPush.setChecked(prefsHolder.getPrefs().getBoolean("ACONTENT_push", true));
        // Cleared only after all four setChecked calls, which run their listeners synchronously.
        this.refreshing = false;
        Log.i("JJ", "setSwitch()");
        Log.i("JJ", Intrinsics.stringPlus("AContentApplication.prefs.getBoolean(\"SYSTEM_push\", true): ", Boolean.valueOf(prefsHolder.getPrefs().getBoolean("SYSTEM_push", true))));
        Log.i("JJ", Intrinsics.stringPlus("AContentApplication.prefs.getBoolean(\"ACONTENT_push\", true): ", Boolean.valueOf(prefsHolder.getPrefs().getBoolean("ACONTENT_push", true))));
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
