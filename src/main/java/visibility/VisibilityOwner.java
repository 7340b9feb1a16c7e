package visibility;

import androidx.lifecycle.LifecycleOwner;

/**
 * An m_2 that also exposes the VisibilityState it holds.
 */
public interface VisibilityOwner extends LifecycleOwner {

  public abstract VisibilityState getVisibilityState();

}
