package kakao.auth;

import checks.NullChecks;

import core.NoValue;

import functions.TwoArgFunction;

import model.OAuthToken;
import model.TokenResponse;

import errors.ClientError;
import errors.ClientErrorReason;

import webcall.ApiCall;
import webcall.ApiCallback;
import webcall.ApiResponse;
import webcall.HttpError;

/**
 * Saves the issued token and reports it, or reports exactly one error; the token and the error are
 * never both set.
 */
public final class TokenIssueCallback implements ApiCallback<TokenResponse> {
  public final TwoArgFunction<OAuthToken, Throwable, NoValue> callback;
  public final AuthApiManager manager;

  public TokenIssueCallback(TwoArgFunction<? super OAuthToken, ? super Throwable, NoValue> callback,
          AuthApiManager authApiManager) {
    this.callback = (TwoArgFunction<OAuthToken, Throwable, NoValue>) callback;
    this.manager = authApiManager;
  }

  @Override
  public final void onResponse(ApiCall<TokenResponse> call, ApiResponse<TokenResponse> response) {
    NullChecks.checkParameterNotNull(call, "call");
    NullChecks.checkParameterNotNull(response, "response");

    TwoArgFunction<OAuthToken, Throwable, NoValue> callback;
    Throwable exception;

    if (response.isSuccessful()) {
      TokenResponse tokenInfo = response.body;

      if (tokenInfo != null) {
        // A first issue has no previous token to carry over.
        OAuthToken token = OAuthToken.COMPANION.fromResponse(tokenInfo, null);

        // Saved before the callback runs, so the callback can read the new token from the token
        // manager.
        manager.tokenManagerProvider.tokenManager.saveToken(token);
        this.callback.invoke(token, null);
        return;
      }
      callback = this.callback;
      // A success status with no body is reported as an unknown client error.
      exception = new ClientError(
              ClientErrorReason.Unknown,
              "No body"
      );
    } else {
      callback = this.callback;
      // For an error status the error body is parsed; if parsing fails, that failure is reported
      // instead.
      exception = AuthApiManager.COMPANION.parseError(new HttpError(response));
    }
    callback.invoke(null, exception);
  }

  @Override
  public final void onFailure(ApiCall<TokenResponse> call, Throwable t) {
    NullChecks.checkParameterNotNull(call, "call");
    NullChecks.checkParameterNotNull(t, "t");
    callback.invoke(null, t);
  }
}
