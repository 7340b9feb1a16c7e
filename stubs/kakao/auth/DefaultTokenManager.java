package kakao.auth;

import com.bravimex.acontent.common.AContentApplication;

import helpers.JsonParser;

import kotlin.Lazy;
import kotlin.LazyKt;

import model.OAuthToken;

/** Stand-in for the Kakao SDK's default token manager: keeps the token in the app's preferences. */
public final class DefaultTokenManager implements TokenManager {
  public static final Lazy<DefaultTokenManager> lazyInstance = LazyKt.lazy(DefaultTokenManager::new);
  static final String KEY = "kakao_oauth_token";

  @Override
  public OAuthToken getToken() {
    return JsonParser.INSTANCE.fromJson(AContentApplication.prefsHolder.getPrefs().getString(KEY, "null"), OAuthToken.class);
  }

  @Override
  public void saveToken(OAuthToken token) {
    AContentApplication.prefsHolder.getPrefs().putString(KEY, JsonParser.INSTANCE.gson.toJson(token));
  }
}
