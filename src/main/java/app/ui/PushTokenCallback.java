/*
 * Retrofit callback for a request whose body is a datamodel_push. Failures and unsuccessful
 * statuses only log. A successful response with a readable body logs its result, sets the
 * "save_push_token" preference to true, and posts MainActivity.PUSH_PAGE to the activity's
 * pageEvents.
 */
package app.ui;

import android.util.Log;

import com.bravimex.acontent.MainActivity;
import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.conn.datamodel_push;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PushTokenCallback implements Callback<datamodel_push> {

  public final MainActivity activity;

  public PushTokenCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Call<datamodel_push> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    // Runs on network or conversion errors; it only logs and changes no state.
    StringBuilder sb = new StringBuilder();
    sb.append("fail2.push. onNewToken: ");
    sb.append(t);
    Log.i("JJ", sb.toString());
  }

  @Override
  public final void onResponse(Call<datamodel_push> call, Response<datamodel_push> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    // Responses outside the 2xx range are dropped with no log at all.
    if (response.isSuccessful()) {
      try {
        StringBuilder sb = new StringBuilder();
        sb.append("pushok. onNewToken: ");
        datamodel_push body = response.body();
        // A null body throws here, and the catch below turns that into a log line.
        Intrinsics.checkNotNull(body);
        // Any exception here, including from the body checks, skips both the preference write and
        // the push prompt.
        String result = body.getResult();
        sb.append(result);
        Log.i("JJ", sb.toString());
        // The flag is set before the page event, so anything that reacts to PUSH_PAGE can already
        // read it as true.
        AContentApplication.prefsHolder.getPrefs().putBoolean("save_push_token", true);
        activity.pageEvents.setValue(MainActivity.PUSH_PAGE);
      } catch (Exception e) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("fail1.push. onNewToken: ");
        sb2.append(e);
        Log.i("JJ", sb2.toString());
      }
    }
  }

}
