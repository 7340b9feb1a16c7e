package visibility;

import androidx.lifecycle.h;
import androidx.lifecycle.k_2;
import androidx.lifecycle.m_2;

import mf.u_2;

/**
 * Keeps VisibilityState.visible true from ON_START until ON_STOP.
 */
public final class VisibilityObserver implements k_2 {

  public final VisibilityState state;

  public VisibilityObserver(VisibilityState state) {
    this.state = state;
  }

  @Override
  public final void g(m_2 source, h.b_2 event) {
    boolean isVisible;
    u_2.t(state, "this$0");
    if (event == h.b_2.ON_START) {
      isVisible = true;
    } else {
      // Other lifecycle events leave the last value unchanged.
      if (event != h.b_2.ON_STOP) {
        return;
      }
      isVisible = false;
    }
    state.visible = isVisible;
  }
}
