package kakao.auth;

import functions.NoArgFunction;

import kt.LambdaBase;

public final class TokenManagerProviderFactory extends LambdaBase implements NoArgFunction {
  public static final TokenManagerProviderFactory INSTANCE = new TokenManagerProviderFactory();

  public TokenManagerProviderFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Called by TokenManagerProvider.lazyInstance to create the shared provider.
    return new TokenManagerProvider();
  }
}
