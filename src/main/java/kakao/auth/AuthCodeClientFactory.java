package kakao.auth;

import functions.NoArgFunction;

import kt.LambdaBase;

public final class AuthCodeClientFactory extends LambdaBase implements NoArgFunction {

  public static final AuthCodeClientFactory INSTANCE = new AuthCodeClientFactory();

  public AuthCodeClientFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Called by AuthCodeClient.lazyInstance to create the shared client.
    return new AuthCodeClient();
  }
}
