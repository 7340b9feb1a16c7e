package app.api;

import app.valvobex.EventQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventQueueFactoryLambda extends Lambda<EventQueue> implements Function0<EventQueue> {
  /**
   * Shared instance. Each call to a() still returns a new EventQueue.
   */
  public static final EventQueueFactoryLambda instance = new EventQueueFactoryLambda();

  public EventQueueFactoryLambda() {
    super(0);
  }

  @Override
  public final EventQueue invoke() {
    return new EventQueue();
  }
}
