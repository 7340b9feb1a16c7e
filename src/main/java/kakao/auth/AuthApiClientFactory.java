/*
 * A no-argument function object whose invoke builds a new AuthApiClient; AuthApiClient's lazy
 * holder calls it once.
 */
package kakao.auth;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AuthApiClientFactory extends Lambda implements Function0 {
  public static final AuthApiClientFactory INSTANCE = new AuthApiClientFactory();

  public AuthApiClientFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new AuthApiClient();
  }
}
