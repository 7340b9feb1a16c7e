package app.api;

import vb.Environment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's snapshot each time invoke() runs.
 */
public final class SnapshotReaderLambda extends Lambda<vb.Flag> implements Function0<vb.Flag> {
  public final Environment.EnvironmentProvider source;

  public SnapshotReaderLambda(Environment.EnvironmentProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final vb.Flag invoke() {
    return source.getSnapshot();
  }
}
