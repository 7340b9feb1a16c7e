package ui.settings;

import android.util.Log;
import android.widget.Toast;

import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.conn.datamodel_push;

import java.time.LocalDate;

import mf.u_2;

import app.pelmerio.b_2;
import app.pelmerio.d_2;
import app.pelmerio.y_2;

/**
 * Handles the reply to one unsubscribe command and then runs the next command in cmd, if there is
 * one.
 */
public final class UnsubscribeCallback implements d_2<datamodel_push> {
    public final String topic;
    public final SettingsView owner;
    public final String cmd;
    
    @Override
    public void a(final b_2<datamodel_push> call, final y_2<datamodel_push> response) {
        u_2.t(call, "call");
        u_2.t(response, "response");
        // An unsuccessful response does nothing here: there is no error toast and the switches are
        // not refreshed.
        if (response.a()) {
            try {
                final datamodel_push body = response.b;
                u_2.q(body);
                // Only "0000" clears the flag and continues the chain. Other results are dropped
                // without being logged.
                if (body.getResult().equals("0000")) {
                    Log.i("JJ", u_2.U("0000.unsubscribeTopic2.false: ", this.topic));
                    // Stores false under the topic's _push key, which refreshSwitches then reads.
                    AContentApplication.prefsHolder.getPrefs().putBoolean(u_2.U(this.topic, "_push"), false);
                    if (this.topic.equals("ACONTENT")) {
                        final LocalDate now = LocalDate.now();
                        u_2.s(now, "now()");
                        Toast.makeText(this.owner.getContext(), u_2.U(now.toString(), " 광고성 정보 수신 거부 처리 되었습니다."), 0).show();
                    }
                    final String remaining = this.owner.stripFirstTopic(this.cmd);
                    Log.i("JJ", "etc: " + remaining + ".");
                    // For "USUB_ACONTENT,USUB_SYSTEM", this continues with "USUB_SYSTEM" after
                    // ACONTENT succeeds.
                    if (remaining.length() > 0) {
                        Log.i("JJ", "etc.length>0: " + remaining + ".");
                        final String extractKind = this.owner.extractKind(remaining);
                        if (u_2.h((Object)extractKind, (Object)"SUBS")) {
                            this.owner.subscribeTopic(remaining);
                        }
                        else if (u_2.h((Object)extractKind, (Object)"USUB")) {
                            this.owner.unsubscribeTopic(remaining);
                        }
                    }
                    else {
                        // Nothing is left to run, so the switches are synced to the stored flags.
                        this.owner.refreshSwitches();
                    }
                }
            }
            catch (Exception ex) {
                Log.i("JJ", u_2.U("fail1.push.unsubscribeTopic: ", ex));
                this.owner.showError();
            }
        }
    }
    
    public UnsubscribeCallback(final String topic, final SettingsView owner, final String cmd) {
        this.topic = topic;
        this.owner = owner;
        this.cmd = cmd;
    }
    
    @Override
    public void b(final b_2<datamodel_push> call, final Throwable t) {
        u_2.t(call, "call");
        u_2.t(t, "t");
        Log.i("JJ", u_2.U("fail2.push.unsubscribeTopic: ", t));
        this.owner.showError();
    }
}
