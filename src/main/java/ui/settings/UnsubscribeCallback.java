/*
 * Handles the server reply to one unsubscribe command. On result 0000 it stores the topic flag as
 * false, then either sends the next command from cmd or redraws the switches. Transport errors,
 * unsuccessful responses and exceptions all end in showError, which redraws from preferences.
 */
package ui.settings;

import android.util.Log;
import android.widget.Toast;

import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.conn.datamodel_push;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UnsubscribeCallback implements Callback<datamodel_push> {
    /**
     * Topic from the first command of cmd, for example ACONTENT from USUB_ACONTENT,USUB_SYSTEM.
     */
    public final String topic;
    public final SettingsView owner;
    /**
     * Full command list this request belongs to; the callback continues with whatever follows its
     * first command.
     */
    public final String cmd;
    
    @Override
    public void onResponse(final Call<datamodel_push> call, final Response<datamodel_push> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // An unsuccessful response shows the error toast and restores the switches, as a failed
        // request does.
        if (response.isSuccessful()) {
            try {
                final datamodel_push body = response.body();
                // A null body throws here and ends in showError through the catch below.
                Intrinsics.checkNotNull(body);
                // Other result codes do nothing further: no preference write, no next command, no
                // redraw.
                if (body.getResult().equals("0000")) {
                    Log.i("JJ", Intrinsics.stringPlus("0000.unsubscribeTopic2.false: ", this.topic));
                    // Writes false under topic plus _push, for example ACONTENT_push, which
                    // refreshSwitches later reads.
                    AContentApplication.prefsHolder.getPrefs().putBoolean(Intrinsics.stringPlus(this.topic, "_push"), false);
                    // Only the ACONTENT topic shows a toast, prefixed with the current date.
                    if (this.topic.equals("ACONTENT")) {
                        final LocalDate now = LocalDate.now();
                        Intrinsics.checkNotNullExpressionValue(now, "now()");
                        Toast.makeText(this.owner.getContext(), Intrinsics.stringPlus(now.toString(), " 광고성 정보 수신 거부 처리 되었습니다."), Toast.LENGTH_SHORT).show();
                    }
                    // Trace: USUB_ACONTENT,USUB_SYSTEM gives USUB_SYSTEM here, extractKind gives
                    // USUB, so unsubscribeTopic runs next for SYSTEM; after that reply the rest is
                    // empty.
                    final String remaining = this.owner.stripFirstTopic(this.cmd);
                    Log.i("JJ", "etc: " + remaining + ".");
                    if (remaining.length() > 0) {
                        Log.i("JJ", "etc.length>0: " + remaining + ".");
                        final String extractKind = this.owner.extractKind(remaining);
                        // A SUBS command hands the chain to subscribeTopic, so one list can mix
                        // both kinds.
                        if (Intrinsics.areEqual(extractKind, "SUBS")) {
                            this.owner.subscribeTopic(remaining);
                        }
                        else if (Intrinsics.areEqual(extractKind, "USUB")) {
                            this.owner.unsubscribeTopic(remaining);
                        }
                    }
                    else {
                        // The chain is finished, so the redraw shows the stored flags.
                        this.owner.refreshSwitches();
                    }
                }
            }
            catch (Exception ex) {
                Log.i("JJ", Intrinsics.stringPlus("fail1.push.unsubscribeTopic: ", ex));
                this.owner.showError();
            }
        }
        else {
            this.owner.showError();
        }
    }
    
    public UnsubscribeCallback(final String topic, final SettingsView owner, final String cmd) {
        this.topic = topic;
        this.owner = owner;
        this.cmd = cmd;
    }
    
    @Override
    public void onFailure(final Call<datamodel_push> call, final Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.i("JJ", Intrinsics.stringPlus("fail2.push.unsubscribeTopic: ", t));
        this.owner.showError();
    }
}
