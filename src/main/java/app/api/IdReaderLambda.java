package app.api;

import vb.Tracker;

/**
 * Returns the provider's id each time a() runs.
 */
public final class IdReaderLambda extends oe.i_2 implements ne.a_2 {
  public final Tracker.UserProvider source;

  public IdReaderLambda(Tracker.UserProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object a() {
    return source.getId();
  }
}
