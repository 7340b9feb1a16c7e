package app.api;

import vb.Token;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's token each time invoke() runs.
 */
public final class TokenReaderLambda extends Lambda<vb.UploadClient> implements Function0<vb.UploadClient> {
  public final Token.TokenProvider source;

  public TokenReaderLambda(Token.TokenProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final vb.UploadClient invoke() {
    return source.getToken();
  }
}
