/*
 * Supplies a StateManager through Function0. Every invoke() builds a new one from lazySink's
 * current value, and the cast throws ClassCastException if that value is not a Flag.
 */
package app.api;

import app.tracking.state.StateManager;
import data.Flag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new StateManager from client.lazySink's value, cast to Flag.
 */
public final class ClientFactoryLambda extends Lambda<StateManager> implements Function0<StateManager> {
  public final ApiImpl client;

  public ClientFactoryLambda(ApiImpl client) {
    super(0);
    this.client = client;
  }

  @Override
  public final StateManager invoke() {
    return new StateManager((Flag) client.lazySink.getValue());
  }
}
