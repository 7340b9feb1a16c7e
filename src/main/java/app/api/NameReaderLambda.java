package app.api;

import vb.Event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's name each time invoke() runs.
 */
public final class NameReaderLambda extends Lambda<vb.StateStore> implements Function0<vb.StateStore> {
  public final Event.EventProvider source;

  public NameReaderLambda(Event.EventProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final vb.StateStore invoke() {
    return source.getName();
  }
}
