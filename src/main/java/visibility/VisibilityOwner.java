package visibility;

import androidx.lifecycle.m_2;

/**
 * An m_2 that also exposes the VisibilityState it holds.
 */
public interface VisibilityOwner extends m_2 {

  public abstract VisibilityState getVisibilityState();

}
