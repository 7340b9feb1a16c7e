package app.ui;

import android.util.Log;

import com.bravimex.acontent.MainActivity;
import com.bravimex.acontent.common.AContentApplication;
import com.bravimex.acontent.conn.datamodel_push;

import mf.u_2;
import app.pelmerio.b_2;
import app.pelmerio.d_2;
import app.pelmerio.y_2;

/**
 * Handles the reply to a push-token request. The log prefixes fail1 and fail2 tell the two failure
 * paths apart.
 */
public final class PushTokenCallback implements d_2<datamodel_push> {

  public final MainActivity activity;

  public PushTokenCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void b(b_2<datamodel_push> call, Throwable t) {
    u_2.t(call, "call");
    u_2.t(t, "t");
    StringBuilder sb = new StringBuilder();
    sb.append("fail2.push. onNewToken: ");
    sb.append(t);
    Log.i("JJ", sb.toString());
  }

  @Override
  public final void a(b_2<datamodel_push> call, y_2<datamodel_push> response) {
    u_2.t(call, "call");
    u_2.t(response, "response");
    // An unsuccessful response is ignored without logging.
    if (response.a()) {
      try {
        StringBuilder sb = new StringBuilder();
        sb.append("pushok. onNewToken: ");
        datamodel_push body = response.b;
        u_2.q(body);
        // Any exception here, including from the body checks, skips both the preference write and
        // pageEvents.k(8).
        String result = body.getResult();
        sb.append(result);
        Log.i("JJ", sb.toString());
        // Set only after the result was read without error.
        AContentApplication.prefsHolder.getPrefs().putBoolean("save_push_token", true);
        activity.pageEvents.k(8);
      } catch (Exception e) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("fail1.push. onNewToken: ");
        sb2.append(e);
        Log.i("JJ", sb2.toString());
      }
    }
  }

}
