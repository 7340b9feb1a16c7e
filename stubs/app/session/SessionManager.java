package app.session;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.data.ItemDataSource;
import app.items.Item;
import app.settings.SessionSettings;

import collage.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kakao friend SDK's session (the SDK and Kakao's friends API can't be had): the
 * running picker request and the friend and chat lists, which here are the stand-in's own data,
 * sorted by name. A chat's profile images are one solid colour each.
 */
public final class SessionManager {
  public static SessionManager instance;

  /** The picker request; a picker opened without one runs with every setting unset. */
  public SessionSettings settings = new SessionSettings(
      null, 0, 0, null, 0, 0, 0, null, null, null, null, null, null, null, null, null);
  public final ItemDataSource friends = new ItemDataSource();
  public final ItemDataSource chats = new ItemDataSource();

  public SessionManager() {
    friends.items.add(new Item(1, "이서연", 0, "uuid-seoyeon", null));
    friends.items.add(new Item(2, "Alice", 0, "uuid-alice", null));
    friends.items.add(new Item(3, "김민준", 0, "uuid-minjun", null));
    friends.items.add(new Item(4, "1004", 0, "uuid-1004", null));
    friends.items.add(new Item(5, "Brian", 0, "uuid-brian", null));
    chats.items.add(new Item(101, "Study", 2, null,
        profiles(Color.BLUE, Color.CYAN, Color.RED, Color.GREEN)));
    chats.items.add(new Item(102, "가족", 1, null, profiles(Color.RED, Color.GREEN, Color.MAGENTA)));
    chats.items.add(new Item(103, "김민준", 1, null, profiles(Color.GREEN)));
    friends.items.sort(Constants.TITLE_COMPARATOR);
    chats.items.sort(Constants.TITLE_COMPARATOR);
  }

  private static List<Bitmap> profiles(int... colors) {
    List<Bitmap> images = new ArrayList<>();
    for (int color : colors) {
      Bitmap image = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
      image.eraseColor(color);
      images.add(image);
    }
    return images;
  }
}
