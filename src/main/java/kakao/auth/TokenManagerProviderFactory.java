/*
 * A no-argument function object whose invoke creates a TokenManagerProvider; the provider's lazy
 * holder calls it on first access.
 */
package kakao.auth;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TokenManagerProviderFactory extends Lambda implements Function0 {
  public static final TokenManagerProviderFactory INSTANCE = new TokenManagerProviderFactory();

  public TokenManagerProviderFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new TokenManagerProvider();
  }
}
