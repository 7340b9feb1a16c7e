package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.List;

/**
 * Stand-in for the Kakao friend SDK's chat-profile collage helper (the SDK can't be had): it gives
 * CollageRenderer its memory cache and hands out a chat's collage, drawn once per key.
 */
public final class CollageHelper {

  public CollageHelper() {
    CollageRenderer.memoryCache = new LruCache<>(64);
  }

  public Bitmap collage(Context context, long key, List<Bitmap> images) {
    Bitmap cached = CollageRenderer.memoryCache.get(key);
    return cached != null ? cached : CollageRenderer.INSTANCE.createCollage(context, key, images);
  }
}
