package app.entries;

/**
 * Stand-in for the Kakao friend SDK's friend-list rows (the SDK can't be had): the base of every
 * row of the picker's list.
 */
public abstract class ListEntry {
  /** Whether the row is picked (only friend rows are). */
  public boolean selected;

  /** The row above the list that shows the picked friends. */
  public static final class HeaderEntry extends ListEntry {}
}
