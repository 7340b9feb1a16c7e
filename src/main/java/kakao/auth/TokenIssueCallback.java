/*
 * Handles the asynchronous reply to a token request. A successful body becomes an OAuthToken,
 * which is saved through the manager's token manager and then passed to the callback; every other
 * outcome calls back with a null token and an error. Each reply leads to one callback invocation.
 */
package kakao.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import model.OAuthToken;
import model.TokenResponse;

import errors.ClientError;
import errors.ClientErrorReason;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.HttpException;

public final class TokenIssueCallback implements Callback<TokenResponse> {
  public final Function2<OAuthToken, Throwable, Unit> callback;
  public final AuthApiManager manager;

  public TokenIssueCallback(Function2<? super OAuthToken, ? super Throwable, Unit> callback,
          AuthApiManager authApiManager) {
    this.callback = (Function2<OAuthToken, Throwable, Unit>) callback;
    this.manager = authApiManager;
  }

  @Override
  public final void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");

    Function2<OAuthToken, Throwable, Unit> callback;
    Throwable exception;

    if (response.isSuccessful()) {
      TokenResponse tokenInfo = response.body();

      if (tokenInfo != null) {
        // Passes null as the old token, unlike AuthApiManager.refreshToken, which passes the token
        // being renewed.
        OAuthToken token = OAuthToken.COMPANION.fromResponse(tokenInfo, null);

        // Saved before the callback runs, so the callback can read the new token back from the
        // token manager.
        manager.tokenManagerProvider.tokenManager.saveToken(token);
        this.callback.invoke(token, null);
        return;
      }
      callback = this.callback;
      // A 2xx reply with no body is reported as a ClientError rather than parsed, since there is
      // no error body to read.
      exception = new ClientError(
              ClientErrorReason.Unknown,
              "No body"
      );
    } else {
      callback = this.callback;
      // Non-2xx replies go through parseError, which returns an AuthError or the exception raised
      // while parsing.
      exception = AuthApiManager.COMPANION.parseError(new HttpException(response));
    }
    callback.invoke(null, exception);
  }

  @Override
  public final void onFailure(Call<TokenResponse> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    callback.invoke(null, t);
  }
}
