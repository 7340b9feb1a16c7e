package app.api;

import vb.Event;

/**
 * Returns the provider's name each time a() runs.
 */
public final class NameReaderLambda extends oe.i_2 implements ne.a_2 {
  public final Event.EventProvider source;

  public NameReaderLambda(Event.EventProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object a() {
    return source.getName();
  }
}
