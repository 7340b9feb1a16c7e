/*
 * Holds a mutable visible flag, which is false until a caller sets it.
 */
package visibility;

/** Whether a lifecycle owner is visible (started and not yet stopped). */
public final class VisibilityState {
  public boolean visible;
}
