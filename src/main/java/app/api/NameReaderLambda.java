/*
 * Turns an Event.EventProvider into a Function0, so its getName() result is fetched at call time.
 * Arity 0 is passed to Lambda to match Function0.
 */
package app.api;

import data.Event;
import data.StateStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's name each time invoke() runs.
 */
public final class NameReaderLambda extends Lambda<StateStore> implements Function0<StateStore> {
  public final Event.EventProvider source;

  public NameReaderLambda(Event.EventProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final StateStore invoke() {
    return source.getName();
  }
}
