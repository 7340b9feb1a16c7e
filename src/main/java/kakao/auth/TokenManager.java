/*
 * Gets and saves the current OAuthToken; the auth classes save through it.
 */
package kakao.auth;

import model.OAuthToken;

public interface TokenManager {
  OAuthToken getToken();
  void saveToken(OAuthToken token);
}
