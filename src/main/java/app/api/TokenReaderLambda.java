/*
 * Wraps Token.TokenProvider.getToken() as a Kotlin Function0, so the token is read only when the
 * function is invoked. No copy is kept between calls.
 */
package app.api;

import data.Token;
import data.UploadClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's token each time invoke() runs.
 */
public final class TokenReaderLambda extends Lambda<UploadClient> implements Function0<UploadClient> {
  public final Token.TokenProvider source;

  public TokenReaderLambda(Token.TokenProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final UploadClient invoke() {
    return source.getToken();
  }
}
