package app.activity;

import app.state.AppState;

/**
 * Receives an AppState.AppVisibilityState for each event.
 */
public interface ActivityCallback {
    void onEvent(AppState.AppVisibilityState state);
}
