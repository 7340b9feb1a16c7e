package app.api;

import vb.Token;

/**
 * Returns the provider's token each time a() runs.
 */
public final class TokenReaderLambda extends oe.i_2 implements ne.a_2 {
  public final Token.TokenProvider source;

  public TokenReaderLambda(Token.TokenProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object a() {
    return source.getToken();
  }
}
