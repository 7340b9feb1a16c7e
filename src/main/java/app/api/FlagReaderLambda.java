package app.api;

import vb.Flag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's flags each time invoke() runs.
 */
public final class FlagReaderLambda extends Lambda<vb.UploadService> implements Function0<vb.UploadService> {
  public final Flag.FlagProvider source;

  public FlagReaderLambda(Flag.FlagProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final vb.UploadService invoke() {
    return source.getFlags();
  }
}
