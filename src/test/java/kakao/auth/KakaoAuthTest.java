/*
 * Tests the OAuth token flow of AuthApiManager against a local KakaoAuthServer. A code from the
 * server is exchanged for a token, that token is refreshed, and a rejected refresh surfaces as an
 * AuthError. Each setup writes the server's address into the prefs before taking the manager, and
 * the stored token is read back through TokenManagerProvider.
 */
package kakao.auth;

import static com.bravimex.acontent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bravimex.acontent.R;
import com.bravimex.acontent.common.AContentApplication;

import errors.AuthError;
import errors.AuthErrorCode;

import java.io.IOException;

import kotlin.Unit;

import model.OAuthToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KakaoAuthServer;

/** Kakao sign-in: token issue and refresh against the auth server stand-in, the token store. */
@RunWith(RobolectricTestRunner.class)
public class KakaoAuthTest {

  /** One server for the process: the shared auth Retrofit keeps the address it first read. */
  private static KakaoAuthServer server;
  /**
   * The manager under test, taken from the lazy instance in each setup.
   */
  private AuthApiManager manager;

  @Before
  public void pointAtServer() throws IOException {
    if (server == null) {
      server = KakaoAuthServer.start(0, AContentApplication.setting(R.string.kakao_app_key));
    }
    // The address pref is written before the lazy instance is read on the next line.
    AContentApplication.getPrefs().putString("kakao_auth_url", server.url());
    manager = (AuthApiManager) AuthApiManager.lazyInstance.getValue();
  }

  /** Signs in with a code from the stand-in, as the sign-in page hands it on. */
  private OAuthToken signIn() {
    // The callback fills in this one-element array. enqueue answers asynchronously, so waitFor
    // polls until the array is set.
    OAuthToken[] issued = new OAuthToken[1];
    // The code comes from server.authorize(). TokenIssueCallback receives the manager as well as
    // the lambda that captures the issued token.
    manager.authApi.exchangeCode(manager.applicationInfo.getAppKey(), manager.contextInfo.getKeyHash(),
            server.authorize(), "kakao://oauth", null, manager.approvalType.value, "authorization_code")
        .enqueue(new TokenIssueCallback((token, error) -> {
          issued[0] = token;
          return Unit.INSTANCE;
        }, manager));
    waitFor(() -> issued[0] != null);
    return issued[0];
  }

  @Test
  public void refreshStoresAndReturnsTheNewTokenAndSendsTheApprovalType() throws Throwable {
    OAuthToken old = signIn();
    // Cleared here, so the last assertion proves that the refresh request itself carried the
    // approval type.
    server.approvalType = null;

    OAuthToken renewed = manager.refreshToken(old);

    assertNotEquals(old.accessToken, renewed.accessToken);
    // Only the access token changes, and the refresh token is kept.
    assertEquals(old.refreshToken, renewed.refreshToken);
    assertEquals(renewed.accessToken, TokenManagerProvider.COMPANION.getInstance().tokenManager.getToken().accessToken);
    assertEquals(AContentApplication.setting(R.string.kakao_approval_type), server.approvalType);
  }

  @Test
  public void anExpiredRefreshTokenGivesAnAuthErrorWithItsCode() {
    OAuthToken old = signIn();
    // From here on the server rejects that refresh token.
    server.expire(old.refreshToken);

    AuthError error = assertThrows(AuthError.class, () -> manager.refreshToken(old));

    assertEquals(400, error.statusCode);
    assertEquals(AuthErrorCode.InvalidGrant, error.reason);
    assertEquals("invalid_grant", error.response.error);
    assertEquals(error.response.errorDescription, error.getMessage());
    // The failed refresh leaves the token from signIn in the store.
    assertEquals(old.accessToken, TokenManagerProvider.COMPANION.getInstance().tokenManager.getToken().accessToken);
  }

  @Test
  public void parseErrorReturnsTheFailureOfANonHttpError() {
    assertTrue(AuthApiManager.COMPANION.parseError(new IOException("offline")) instanceof ClassCastException);
  }

  @Test
  public void theTokenManagerGetsAndSavesThroughTheProvider() {
    TokenManager tokens = TokenManagerProvider.COMPANION.getInstance().tokenManager;
    // Nothing has been saved in this test yet, so there is no token.
    assertNull(tokens.getToken());

    tokens.saveToken(new OAuthToken("access", 1000L, "refresh", 2000L));

    OAuthToken read = tokens.getToken();
    assertEquals("access", read.accessToken);
    assertEquals(1000L, read.accessTokenExpiresAt);
    assertEquals("refresh", read.refreshToken);
    assertEquals(2000L, read.refreshTokenExpiresAt);
    // The token is kept in the app's shared preferences under DefaultTokenManager.KEY.
    assertTrue(AContentApplication.getPrefs().sharedPreferences.contains(DefaultTokenManager.KEY));
  }
}
