/*
 * Writes dispatched user properties to the tracker, making one setUserProperty call per map entry.
 * Each call uses the environment id and user id of the SdkState captured when the update was
 * requested.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import app.tracking.state.SdkState;

/**
 * Sets each of the given user properties for the user of the given state's environment.
 */
public final class UserPropertiesUpdater extends Lambda<Unit> implements Function0<Unit> {
  public final Map<String, String> properties;

  public final ApiImpl client;
  public final SdkState state;

  public UserPropertiesUpdater(Map<String, String> properties, ApiImpl client, SdkState state) {
    super(0);
    this.properties = properties;
    this.client = client;
    this.state = state;
  }

  @Override
  public final Unit invoke() {
    // An empty map makes no tracker calls. Every entry reads its ids from the same captured state
    // object.
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      client.getTracker().setUserProperty(
        this.state.environment.getEnvId(), this.state.environment.getUserId(), entry.getKey(), entry.getValue());
    }
    return Unit.INSTANCE;
  }
}
