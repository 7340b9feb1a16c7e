package kakao.auth;

import checks.NullChecks;

import core.NoValue;

import functions.TwoArgFunction;

import model.AgtResponse;

import webcall.ApiCall;
import webcall.ApiCallback;
import webcall.ApiResponse;
import webcall.HttpError;

/**
 * Passes the callback either the agt string or an error, never both.
 */
public final class UserInfoCallback implements ApiCallback<AgtResponse> {
  public final TwoArgFunction<String, Throwable, NoValue> callback;

  public UserInfoCallback(TwoArgFunction<? super String, ? super Throwable, NoValue> callback) {
    this.callback = (TwoArgFunction<String, Throwable, NoValue>) callback;
  }

  @Override
  public final void onResponse(ApiCall<AgtResponse> call, ApiResponse<AgtResponse> response) {
    NullChecks.checkParameterNotNull(call, "call");
    NullChecks.checkParameterNotNull(response, "response");
    AgtResponse agtResponse = response.body;
    if(agtResponse == null) {
      // A missing body becomes a parsed error, whatever the response status.
      callback.invoke(null, AuthApiManager.COMPANION.parseError(new HttpError(response)));
    } else {
      callback.invoke(agtResponse.agt, null);
    }
  }

  @Override
  public final void onFailure(ApiCall<AgtResponse> call, Throwable t) {
    NullChecks.checkParameterNotNull(call, "call");
    NullChecks.checkParameterNotNull(t, "t");
    // Transport failures are passed on unchanged.
    callback.invoke(null, t);
  }
}
