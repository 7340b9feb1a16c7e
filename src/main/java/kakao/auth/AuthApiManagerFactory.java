package kakao.auth;

import functions.NoArgFunction;

import kt.LambdaBase;

public final class AuthApiManagerFactory extends LambdaBase implements NoArgFunction {
  public static final AuthApiManagerFactory INSTANCE = new AuthApiManagerFactory();

  public AuthApiManagerFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Invoked by AuthApiManager.lazyInstance to create the shared manager.
    return new AuthApiManager();
  }
}
