package model;

/**
 * Stand-in for the Kakao SDK's OAuth token: an access token and a refresh token, each with the
 * time (ms since the epoch) at which it expires.
 */
public final class OAuthToken {
  public static final Companion COMPANION = new Companion();

  public final String accessToken;
  public final long accessTokenExpiresAt;
  public final String refreshToken;
  public final long refreshTokenExpiresAt;

  public OAuthToken(String accessToken, long accessTokenExpiresAt, String refreshToken, long refreshTokenExpiresAt) {
    this.accessToken = accessToken;
    this.accessTokenExpiresAt = accessTokenExpiresAt;
    this.refreshToken = refreshToken;
    this.refreshTokenExpiresAt = refreshTokenExpiresAt;
  }

  public static final class Companion {
    /**
     * The token a token response gives; a response without a refresh token (a refresh that did
     * not renew it) keeps the old token's.
     */
    public OAuthToken fromResponse(TokenResponse response, OAuthToken oldToken) {
      long now = System.currentTimeMillis();
      long accessExpiresAt = now + response.expiresIn * 1000;
      if (response.refreshToken != null || oldToken == null) {
        long refreshExpiresIn = response.refreshTokenExpiresIn == null ? 0 : response.refreshTokenExpiresIn;
        return new OAuthToken(response.accessToken, accessExpiresAt, response.refreshToken, now + refreshExpiresIn * 1000);
      }
      return new OAuthToken(response.accessToken, accessExpiresAt, oldToken.refreshToken, oldToken.refreshTokenExpiresAt);
    }
  }
}
