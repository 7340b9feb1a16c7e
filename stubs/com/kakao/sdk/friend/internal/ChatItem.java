package com.kakao.sdk.friend.internal;

import android.graphics.Bitmap;

import java.util.List;

import app.entries.ListEntry;

/** Stand-in for the Kakao friend SDK's chat rows (the SDK can't be had). */
public final class ChatItem {

  private ChatItem() {}

  /** A chat of the chat list, made from an app.items.Item; checked while it is the picked chat. */
  public static final class Chat extends ListEntry {
    public final long id;
    public final String title;
    public final int chatType;
    public final String uuid;
    public final String subtitle;
    public final String note;
    public final List<Bitmap> profileImages;
    public boolean checked;

    public Chat(long id, String title, int chatType, String uuid, String subtitle, String note,
        List<Bitmap> profileImages) {
      this.id = id;
      this.title = title;
      this.chatType = chatType;
      this.uuid = uuid;
      this.subtitle = subtitle;
      this.note = note;
      this.profileImages = profileImages;
    }
  }
}
