/*
 * Passes the agt string from an api/agt reply to a two-argument callback: the string with a null
 * error on success, or null with an error otherwise.
 */
package kakao.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import model.AgtResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.HttpException;

public final class UserInfoCallback implements Callback<AgtResponse> {
  public final Function2<String, Throwable, Unit> callback;

  public UserInfoCallback(Function2<? super String, ? super Throwable, Unit> callback) {
    this.callback = (Function2<String, Throwable, Unit>) callback;
  }

  @Override
  public final void onResponse(Call<AgtResponse> call, Response<AgtResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    AgtResponse agtResponse = response.body();
    // A null body, which Retrofit gives for non-2xx replies, is parsed into an error; a 2xx reply
    // with no body also lands here.
    if(agtResponse == null) {
      callback.invoke(null, AuthApiManager.COMPANION.parseError(new HttpException(response)));
    } else {
      callback.invoke(agtResponse.agt, null);
    }
  }

  @Override
  public final void onFailure(Call<AgtResponse> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    callback.invoke(null, t);
  }
}
