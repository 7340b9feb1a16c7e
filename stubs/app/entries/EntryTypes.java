package app.entries;

import java.util.List;

/** Stand-in for the Kakao friend SDK's pickable rows (the SDK can't be had). */
public final class EntryTypes {

  private EntryTypes() {}

  /** A friend: uuid, name and the members it stands for (null for one friend). */
  public static final class SelectableEntry extends ListEntry {
    public final String id;
    public final String title;
    public final List<String> members;

    public SelectableEntry(String id, String title, List<String> members) {
      this.id = id;
      this.title = title;
      this.members = members;
    }
  }
}
