package model;

/** Stand-in for the Kakao SDK's token response (oauth/token), read with snake_case names. */
public final class TokenResponse {
  public String accessToken;
  /** Seconds. */
  public long expiresIn;
  /** Absent when a refresh keeps the refresh token. */
  public String refreshToken;
  public Long refreshTokenExpiresIn;
}
