/*
 * A lifecycle observer that copies an owner's started state into a VisibilityState: ON_START sets
 * visible to true and ON_STOP sets it to false.
 */
package visibility;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class VisibilityObserver implements LifecycleEventObserver {

  public final VisibilityState state;

  public VisibilityObserver(VisibilityState state) {
    this.state = state;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    boolean isVisible;
    if (event == Lifecycle.Event.ON_START) {
      isVisible = true;
    } else {
      // Every other event, such as ON_RESUME or ON_PAUSE, returns before the flag is written, so
      // it keeps its last value.
      if (event != Lifecycle.Event.ON_STOP) {
        return;
      }
      isVisible = false;
    }
    state.visible = isVisible;
  }
}
