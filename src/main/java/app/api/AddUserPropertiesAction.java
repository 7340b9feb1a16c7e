package app.api;

import java.util.Map;

import mf.u_2;

import app.tracking.state.SdkState;

import logging.LogLevel;
import logging.Logger;

public final class AddUserPropertiesAction extends oe.i_2 implements ne.a_2 {
  public final Map<String, Object> userProperties;
  public final ApiImpl client;

  public AddUserPropertiesAction(ApiImpl client, Map<String, ? extends Object> userProperties) {
    super(0);
    this.client = client;
    this.userProperties = (Map<String, Object>) userProperties;
  }

  @Override
  public final Object a() {
    SdkState state = client.getStateProvider().getState();
    SdkState.Companion companion = SdkState.Companion;
    // While the state equals DEFAULT_STATE no environment is loaded, so the properties are
    // dropped. The drop is logged only when Logger.logLevel is at or past DEBUG.
    if (u_2.h(state, SdkState.DEFAULT_STATE)) {
      LogLevel currentLevel = Logger.logLevel;
      LogLevel debugLevel = LogLevel.DEBUG;
      if (currentLevel.compareTo(debugLevel) >= 0) {
        Logger.output.log(debugLevel, "No current environment loaded. User properties will not be added.", null, null);
      }
    } else {
      Map properties = u_2.S(userProperties);
      // The state is read again here, and this later read is what the updater uses.
      SdkState currentState = client.getStateProvider().getState();

      client.dispatcher.dispatch(new UserPropertiesUpdater(properties, client, currentState));
    }
    return de.h.a;
  }
}
