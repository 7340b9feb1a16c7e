package kakao.auth;

import functions.NoArgFunction;

import kt.LambdaBase;

public final class AuthApiClientFactory extends LambdaBase implements NoArgFunction {
  public static final AuthApiClientFactory INSTANCE = new AuthApiClientFactory();

  public AuthApiClientFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Called by AuthApiClient.lazyInstance to build the shared client.
    return new AuthApiClient();
  }
}
