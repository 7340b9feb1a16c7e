package app.api;

import app.valvobex.EventQueue;

public final class EventQueueFactoryLambda extends oe.i_2 implements ne.a_2 {
  /**
   * Shared instance. Each call to a() still returns a new EventQueue.
   */
  public static final EventQueueFactoryLambda instance = new EventQueueFactoryLambda();

  public EventQueueFactoryLambda() {
    super(0);
  }

  @Override
  public final Object a() {
    return new EventQueue();
  }
}
