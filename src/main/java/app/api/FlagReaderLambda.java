/*
 * Lets a Flag.FlagProvider be passed wherever a Function0 is expected. The wrapper keeps just the
 * provider, so every call goes back to getFlags().
 */
package app.api;

import data.Flag;
import data.UploadService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's flags each time invoke() runs.
 */
public final class FlagReaderLambda extends Lambda<UploadService> implements Function0<UploadService> {
  public final Flag.FlagProvider source;

  public FlagReaderLambda(Flag.FlagProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final UploadService invoke() {
    return source.getFlags();
  }
}
