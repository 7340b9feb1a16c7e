package visibility;

import androidx.lifecycle.LifecycleOwner;

/**
 * A LifecycleOwner that also exposes the VisibilityState it holds.
 */
public interface VisibilityOwner extends LifecycleOwner {

  public abstract VisibilityState getVisibilityState();

}
