/*
 * A no-argument function object whose invoke builds a new AuthCodeClient for that class's lazy
 * shared instance.
 */
package kakao.auth;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AuthCodeClientFactory extends Lambda implements Function0 {

  public static final AuthCodeClientFactory INSTANCE = new AuthCodeClientFactory();

  public AuthCodeClientFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new AuthCodeClient();
  }
}
