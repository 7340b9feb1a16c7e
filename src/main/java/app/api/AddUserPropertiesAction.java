/*
 * Adds user properties as a no-argument Kotlin function. invoke() checks the client's current
 * SdkState and, unless it equals SdkState.DEFAULT_STATE, converts the properties to a string map
 * and hands a UserPropertiesUpdater to the client's dispatcher. The per-property writes happen
 * when the dispatcher runs that updater.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import data.Properties;

import app.tracking.state.SdkState;

import logging.LogLevel;
import logging.Logger;

public final class AddUserPropertiesAction extends Lambda<Unit> implements Function0<Unit> {
  public final Map<String, Object> userProperties;
  public final ApiImpl client;

  public AddUserPropertiesAction(ApiImpl client, Map<String, ? extends Object> userProperties) {
    super(0);
    this.client = client;
    this.userProperties = (Map<String, Object>) userProperties;
  }

  @Override
  public final Unit invoke() {
    SdkState state = client.getStateProvider().currentState();
    // While the state equals DEFAULT_STATE no environment is loaded, so the properties are
    // dropped. The drop is logged only when Logger.level is at or past DEBUG.
    if (Intrinsics.areEqual(state, SdkState.DEFAULT_STATE)) {
      if (Logger.level.compareTo(LogLevel.DEBUG) >= 0) {
        Logger.channel.log(LogLevel.DEBUG, "No current environment loaded. User properties will not be added.", null, null);
      }
    } else {
      Map properties = Properties.toStringMap(userProperties);
      // The state is captured here and passed along, so the updater reads its environment's ids
      // from this object instead of querying the provider again.
      SdkState currentState = client.getStateProvider().currentState();

      client.dispatcher.dispatch(new UserPropertiesUpdater(properties, client, currentState));
    }
    return Unit.INSTANCE;
  }
}
