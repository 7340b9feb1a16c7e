/*
 * Handles the server reply to one subscribe command. On result 0000 it records the topic as
 * subscribed in preferences, then sends the next command left in cmd or, when none remain, redraws
 * the switches. Transport errors, unsuccessful responses and exceptions all end in showError.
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

public final class SubscribeCallback implements Callback<datamodel_push> {
	
	/**
	 * Topic from the first command of cmd, for example SYSTEM from SUBS_SYSTEM; it names the
	 * preference key and decides the toast.
	 */
	public final String topic;
	public final SettingsView owner;
	/**
	 * Full command list the request started from; its first command is the one being answered.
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
                // A null body throws here; the catch below turns that into showError.
                Intrinsics.checkNotNull(body);
                final String result = body.getResult();
                // Any other result code changes no preference and sends nothing further, so the
                // switches keep their current state.
                if (result.equals("0000")) {
                    Log.i("JJ", Intrinsics.stringPlus("0000.subscribeTopic2.true: ", this.topic));
                    // The key is the topic plus _push, for example SYSTEM_push, the same key
                    // refreshSwitches reads.
                    AContentApplication.prefsHolder.getPrefs().putBoolean(Intrinsics.stringPlus(this.topic, "_push"), true);
                    if (this.topic.equals("ACONTENT")) {
                        // Only the ACONTENT topic gets a confirmation toast, prefixed with the
                        // current date in LocalDate's year-month-day form.
                        final LocalDate now = LocalDate.now();
                        Intrinsics.checkNotNullExpressionValue(now, "now()");
                        Toast.makeText(this.owner.getContext(), Intrinsics.stringPlus(now.toString(), " 광고성 정보 수신 동의 처리 되었습니다."), Toast.LENGTH_SHORT).show();
                    }
                    // For cmd SUBS_SYSTEM this gives an empty string and the chain stops; a longer
                    // list gives the commands after the first, which are sent one per reply.
                    final String remaining = this.owner.stripFirstTopic(this.cmd);
                    Log.i("JJ", "etc: " + remaining + ".");
                    if (remaining.length() > 0) {
                        Log.i("JJ", "etc.length>0: " + remaining + ".");
                        final String extractKind = this.owner.extractKind(remaining);
                        // The next command's first four letters pick the request; any other kind
                        // ends the chain without a redraw.
                        if (Intrinsics.areEqual(extractKind, "SUBS")) {
                            this.owner.subscribeTopic(remaining);
                        }
                        else if (Intrinsics.areEqual(extractKind, "USUB")) {
                            this.owner.unsubscribeTopic(remaining);
                        }
                    }
                    else {
                        // The last command is done, so the redraw makes the switches match the
                        // stored flags.
                        this.owner.refreshSwitches();
                    }
                }
                Log.i("JJ", Intrinsics.stringPlus("push. subscribeTopic: ", result));
            }
            catch (Exception ex) {
                Log.i("JJ", Intrinsics.stringPlus("fail1.push.subscribeTopic: ", ex));
                this.owner.showError();
            }
        }
        else {
            this.owner.showError();
        }
    }
	
	public SubscribeCallback(final String topic, final SettingsView owner, final String cmd) {
        this.topic = topic;
        this.owner = owner;
        this.cmd = cmd;
    }
	
	@Override
	public void onFailure(final Call<datamodel_push> call, final Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.i("JJ", Intrinsics.stringPlus("fail2.push.subscribeTopic: ", t));
        this.owner.showError();
    }
}
