/*
 * Callback contract that receives an AppState visibility state value.
 */
package app.activity;

import app.lifecycle.AppState;

public interface ActivityCallback {
    void onAppVisibilityStateChange(AppState.AppVisibilityState state);
}
