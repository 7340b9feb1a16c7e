package app.entries;

/** Stand-in for the Kakao friend SDK's select-all row (the SDK can't be had). */
public final class SelectAllState {

  private SelectAllState() {}

  /** The select-all row; checked while every friend is picked by it. */
  public static final class SelectAllButton extends ListEntry {
    public boolean checked;
  }
}
