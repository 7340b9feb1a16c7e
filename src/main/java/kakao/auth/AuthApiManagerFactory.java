/*
 * A no-argument function object whose invoke builds a new AuthApiManager for that class's lazy
 * shared instance.
 */
package kakao.auth;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AuthApiManagerFactory extends Lambda implements Function0 {
  public static final AuthApiManagerFactory INSTANCE = new AuthApiManagerFactory();

  public AuthApiManagerFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new AuthApiManager();
  }
}
