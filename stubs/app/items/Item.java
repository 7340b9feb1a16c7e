package app.items;

import android.graphics.Bitmap;

import collage.Titled;

import java.util.List;

/**
 * Stand-in for the Kakao friend SDK's friend or chat record (Kakao's friends API can't be had):
 * id, name (title), chat type (an EnumHelper PickerChatType code; 0 for a friend), the friend's
 * uuid, and the profile images its collage is made of. The stand-in's records have no subtitle or
 * note.
 */
public final class Item implements Titled {
  public final long id;
  public final String title;
  public final int chatType;
  public final String uuid;
  public final String subtitle;
  public final String note;
  public final List<Bitmap> profileImages;

  public Item(long id, String title, int chatType, String uuid, List<Bitmap> profileImages) {
    this.id = id;
    this.title = title;
    this.chatType = chatType;
    this.uuid = uuid;
    this.subtitle = null;
    this.note = null;
    this.profileImages = profileImages;
  }

  @Override
  public String getTitle() {
    return title;
  }
}
