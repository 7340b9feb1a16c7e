/*
 * Puts Environment.EnvironmentProvider.getSnapshot() behind a Function0. The result is neither
 * stored nor checked, so a null or changing snapshot passes straight through.
 */
package app.api;

import data.Environment;
import data.Flag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's snapshot each time invoke() runs.
 */
public final class SnapshotReaderLambda extends Lambda<Flag> implements Function0<Flag> {
  public final Environment.EnvironmentProvider source;

  public SnapshotReaderLambda(Environment.EnvironmentProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Flag invoke() {
    return source.getSnapshot();
  }
}
