/*
 * Renews OAuth tokens against the auth server and turns its error bodies into AuthError values.
 * One shared manager is built lazily through AuthApiManagerFactory. Its constructor takes the
 * Retrofit API, the token manager provider, and the app key, key hash and approval type from
 * SdkConfig, so SdkConfig must be set up before first use. refreshToken runs a blocking call,
 * builds the new token from the response and the old token, saves it and returns it. The
 * companion's parseError also maps failed replies for the token and user info callbacks.
 */
package kakao.auth;

import approval.ApprovalType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.Lazy;
import kotlin.LazyKt;

import helpers.JsonParser;

import okhttp3.ResponseBody;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import model.OAuthToken;
import model.TokenResponse;

import network.ApiFactory;

import kotlin.reflect.KProperty;
import kotlin.ResultKt;

import sdk.AppContextInfo;
import sdk.AppKeyInfo;
import errors.AuthError;
import errors.AuthErrorCode;
import errors.AuthErrorResponse;
import sdk.KeyHashInfo;

import sdkconfig.SdkConfig;

import retrofit2.Response;
import retrofit2.HttpException;

public final class AuthApiManager {
  public static final Companion COMPANION = new Companion();
  public static final Lazy lazyInstance;
  public final AuthApi authApi;
  public final TokenManagerProvider tokenManagerProvider;
  public final AppKeyInfo applicationInfo;
  public final KeyHashInfo contextInfo;
  public final ApprovalType approvalType;

  static {
    AuthApiManagerFactory factory = AuthApiManagerFactory.INSTANCE;
    lazyInstance = LazyKt.lazy(factory);
  }

  /**
   * Always takes the shared API, provider and SDK configuration; the arguments are ignored.
   */
  public AuthApiManager(
          AuthApi authApi,
          TokenManagerProvider tokenManagerProvider,
          AppKeyInfo applicationInfo,
          KeyHashInfo contextInfo,
          ApprovalType approvalType,
          int defaultsMask,
          DefaultConstructorMarker marker) {
    // Builds the API from the shared kauth Retrofit and fails at once if it comes back null.
    AuthApi resolvedApi = ApiFactory.kauth.getValue().create(AuthApi.class);
    Intrinsics.checkNotNullExpressionValue(resolvedApi, "ApiFactory.kauth.create(AuthApi::class.java)");
    TokenManagerProvider provider = TokenManagerProvider.COMPANION.getInstance();
    AppContextInfo appContextInfo = SdkConfig.applicationContextInfo;
    // An unset applicationContextInfo stops construction with an
    // UninitializedPropertyAccessException; the throw null after it is never reached.
    if (appContextInfo == null) {
      Intrinsics.throwUninitializedPropertyAccessException("applicationContextInfo");
      throw null;
    }
    // The approval type is checked the same way, after the context info, so a missing context info
    // is reported first.
    ApprovalType configuredApprovalType = SdkConfig.approvalType;
    if (configuredApprovalType == null) {
      Intrinsics.throwUninitializedPropertyAccessException("approvalType");
      throw null;
    }
    Intrinsics.checkNotNullParameter(provider, "tokenManagerProvider");

    this.authApi = resolvedApi;
    this.tokenManagerProvider = provider;
    this.applicationInfo = appContextInfo;
    // Same object as applicationInfo, so the configured context info must also implement
    // KeyHashInfo or this cast throws ClassCastException.
    this.contextInfo = (KeyHashInfo) this.applicationInfo;
    this.approvalType = configuredApprovalType;
  }

  public AuthApiManager() {
    this(null, null, null, null, null, 31, null);
  }

  /**
   * Runs the request synchronously through execute, so the calling thread waits and any I/O
   * failure from execute propagates out.
   */
  public final OAuthToken refreshToken(OAuthToken oldToken) throws Throwable {
    AuthApi api = this.authApi;
    String appKey = applicationInfo.getAppKey();
    String keyHash = contextInfo.getKeyHash();
    // oldToken must be non-null; its refresh token is sent unchanged.
    String refreshToken = oldToken.refreshToken;
    // Fails with NullPointerException before any request is sent if no approval type is held.
    Objects.requireNonNull(approvalType);
    Response<TokenResponse> response = api.refreshToken(
            appKey,
            keyHash,
            refreshToken,
            approvalType.value,
            "refresh_token"
    ).execute();

    // Retrofit leaves the body null for non-2xx replies, so a null body here means the server
    // rejected the refresh.
    TokenResponse tokenInfo = response.body();
    OAuthToken newToken;
    if (tokenInfo == null) {
      newToken = null;
    } else {
      // fromResponse gets the old token as well as the reply; its result is still checked for null
      // below.
      newToken = OAuthToken.COMPANION.fromResponse(tokenInfo, oldToken);
    }

    // Throws whatever parseError returns: the AuthError read from the reply or, if reading failed,
    // the exception raised while reading it.
    if (newToken == null) throw COMPANION.parseError(new HttpException(response));

    // Saved before returning, through the provider's current token manager, so later reads from
    // that manager see the renewed token.
    tokenManagerProvider.tokenManager.saveToken(newToken);

    return newToken;
  }

  public static final class Companion {
    public static final KProperty<Object>[] delegatedProperties;

    static {
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
              "getInstance()Lcom/kakao/sdk/auth/AuthApiManager;");
      Reflection.property1(reference);
      properties[0] = reference;
      delegatedProperties = properties;
    }

    /**
     * Turns an HTTP error into an {@link AuthError} read from its error body; if that fails,
     * the failure is returned instead.
     */
    public final Throwable parseError(Throwable throwable) {
      // Any step that throws ends in the catch below, and that exception is returned: a throwable
      // that is not an HttpException, a reply with no error body (caught by checkNotNull), or JSON
      // that won't parse.
      try {
        Response response = ((HttpException) throwable).response();
        String message = null;
        if (response != null) {
          ResponseBody errorBody = response.errorBody();
          if (errorBody != null) {
            // string() consumes the error body, so it can be read only once.
            message = errorBody.string();
          }
        }
        JsonParser json = JsonParser.INSTANCE;
        Intrinsics.checkNotNull(message);
        AuthErrorResponse errorResponse = json.fromJson(message, AuthErrorResponse.class);
        Object errorCode;
        try {
          // An exception while parsing the code is wrapped as a Result.Failure, which the next
          // lines map to AuthErrorCode.Unknown.
          errorCode = json.fromJson(errorResponse.error, AuthErrorCode.class);
        } catch (Throwable ex) {
          errorCode = ResultKt.createFailure(ex);
        }
        AuthErrorCode unknown = AuthErrorCode.Unknown;
        // For example, an error field the parser rejects gives Unknown, while a code that parses
        // passes through unchanged.
        AuthErrorCode cause = (AuthErrorCode) (errorCode instanceof Result.Failure ? unknown : errorCode);
        // Combines the HTTP status, the resolved code and the whole error response into one
        // AuthError.
        return new AuthError(((HttpException) throwable).code(), cause, errorResponse);
      } catch (Throwable ex) {
        return ex;
      }
    }
  }
}
