package app.items;

import android.graphics.Bitmap;

import collage.Titled;

import java.util.List;

/**
 * Stand-in for the Kakao friend SDK's friend or chat record (Kakao's friends API can't be had):
 * id, name (title), chat type (category, an EnumHelper PickerChatType code; 0 for a friend), the
 * friend's uuid (description), and the profile images (extra) its collage is made of. The
 * stand-in's records have no subtitle or note.
 */
public final class Item implements Titled {
  public final long id;
  public final String title;
  public final int category;
  public final String description;
  public final String subtitle;
  public final String note;
  public final List<Bitmap> extra;

  public Item(long id, String title, int category, String description, List<Bitmap> extra) {
    this.id = id;
    this.title = title;
    this.category = category;
    this.description = description;
    this.subtitle = null;
    this.note = null;
    this.extra = extra;
  }

  @Override
  public String getTitle() {
    return title;
  }
}
