/*
 * Retrofit callback for the splash request. A transport failure logs and shows a short toast
 * asking the user to connect and run the app again. A successful response picks a random item from
 * the body's data list and passes its URL to activity.showSplash. Any exception on that path is
 * logged together with the body serialized as JSON.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.bravimex.acontent.SplashActivity;
import com.bravimex.acontent.conn.dataitem_splash;
import com.bravimex.acontent.conn.datamodel_splash;

import java.util.List;
import java.util.Random;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashCallback implements Callback<datamodel_splash> {

  public final SplashActivity activity;

  public SplashCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Call<datamodel_splash> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    StringBuilder sb = new StringBuilder();
    sb.append("fail: ");
    Log.i("JJ", sb.toString());
    Toast.makeText(activity, "인터넷에 연결되지 않았습니다.\n연결후 다시 실행해 주세요.", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResponse(Call<datamodel_splash> call, Response<datamodel_splash> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");

    // Non-2xx responses fall through with neither a toast nor a log.
    if (response.isSuccessful()) {
      try {
        // The whole body is serialized for the log before any field is read.
        Log.i("JJ", Intrinsics.stringPlus("all: ", new Gson().toJson(response.body())));
        datamodel_splash dm = response.body();
        Random rand = new Random();
        Intrinsics.checkNotNull(dm);
        // Pick a random splash item
        Number rows = dm.getRows();
        Intrinsics.checkNotNullExpressionValue(rows, "dm!!.rows");
        // nextInt throws IllegalArgumentException when rows is zero or negative, and the catch
        // logs it; otherwise r lies in [0, rows), for example 0 to 4 when rows is 5.
        int r = rand.nextInt(rows.intValue());
        Number rowCount = dm.getRows();
        Intrinsics.checkNotNullExpressionValue(rowCount, "dm!!.rows");
        r %= rowCount.intValue();
        List<dataitem_splash> lt = dm.getData();
        // rows and the data list are separate fields. If rows is larger than the list, get can
        // throw; for example rows 5 with three items and r = 4 throws IndexOutOfBoundsException,
        // which is logged.
        dataitem_splash it = lt.get(r);
        String url = it.getUrl();
        StringBuilder sb1 = new StringBuilder();
        sb1.append("url: ");
        sb1.append(url);
        Log.i("JJ", sb1.toString());
        // A null URL is logged first and then throws here, so showSplash never receives null.
        Intrinsics.checkNotNullExpressionValue(url, "url");
        activity.showSplash(url);
      } catch (Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append("API 에러: ");
        sb.append(e);
        sb.append(",,,,,,");
        // The body is serialized again so the log shows the payload that failed.
        sb.append(new Gson().toJson(response.body()));
        Log.i("JJ", sb.toString());
      }
    }

  }

}
