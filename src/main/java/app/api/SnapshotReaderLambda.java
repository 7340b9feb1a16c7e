package app.api;

import vb.Environment;

/**
 * Returns the provider's snapshot each time a() runs.
 */
public final class SnapshotReaderLambda extends oe.i_2 implements ne.a_2 {
  public final Environment.EnvironmentProvider source;

  public SnapshotReaderLambda(Environment.EnvironmentProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object a() {
    return source.getSnapshot();
  }
}
