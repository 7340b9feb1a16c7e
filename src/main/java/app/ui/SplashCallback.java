package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.bravimex.acontent.SplashActivity;
import com.bravimex.acontent.conn.dataitem_splash;
import com.bravimex.acontent.conn.datamodel_splash;

import java.util.List;
import java.util.Random;

import mf.u_2;
import app.pelmerio.b_2;
import app.pelmerio.d_2;
import app.pelmerio.y_2;
import z9.i_2;

/**
 * Handles the splash list reply. On failure it shows a toast asking the user to reconnect and
 * retry.
 */
public final class SplashCallback implements d_2<datamodel_splash> {

  public final SplashActivity activity;

  public SplashCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void b(b_2<datamodel_splash> call, Throwable t) {
    u_2.t(call, "call");
    u_2.t(t, "t");
    StringBuilder sb = new StringBuilder();
    sb.append("fail: ");
    Log.i("JJ", sb.toString());
    Toast.makeText(activity, "인터넷에 연결되지 않았습니다.\n연결후 다시 실행해 주세요.", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void a(b_2<datamodel_splash> call, y_2<datamodel_splash> response) {
    u_2.t(call, "call");
    u_2.t(response, "response");

    // An unsuccessful response shows no splash and logs nothing.
    if (response.a()) {
      try {
        Log.i("JJ", u_2.U("all: ", new i_2().h(response.b)));
        datamodel_splash dm = response.b;
        Random rand = new Random();
        u_2.q(dm);
        // Pick a random splash item
        Number rows = dm.getRows();
        u_2.s(rows, "dm!!.rows");
        // nextInt throws if rows is zero or negative, and the catch below logs it instead of
        // crashing.
        int r = rand.nextInt(rows.intValue());
        Number rowCount = dm.getRows();
        u_2.s(rowCount, "dm!!.rows");
        r %= rowCount.intValue();
        List<dataitem_splash> lt = dm.getData();
        // If getData holds fewer items than rows, this throws and is logged the same way. For
        // example, rows 5 with 3 items fails for r of 3 or 4.
        dataitem_splash it = lt.get(r);
        String url = it.getUrl();
        StringBuilder sb1 = new StringBuilder();
        sb1.append("url: ");
        sb1.append(url);
        Log.i("JJ", sb1.toString());
        u_2.s(url, "url");
        activity.showSplash(url);
      } catch (Exception e) {
        // The log includes the whole response body so the bad data can be seen.
        StringBuilder sb = new StringBuilder();
        sb.append("API 에러: ");
        sb.append(e);
        sb.append(",,,,,,");
        sb.append(new i_2().h(response.b));
        Log.i("JJ", sb.toString());
      }
    }

  }

}
