/*
 * Queues capture changes in one shared map and schedules their handling on the main thread through
 * a single Handler.
 */
package autocapture;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

/**
 * Collects pending capture changes and posts their handling to the main thread.
 */
public final class CaptureDispatcher {
  public static final CaptureDispatcher INSTANCE = new CaptureDispatcher();

  public static final Handler handler = new Handler(Looper.getMainLooper());

  public static final LinkedHashMap<CaptureType, Boolean> pendingChanges = new LinkedHashMap<>();

  public static boolean enabled = false;

  public static final Runnable flushRunnable;

  static {
    flushRunnable = pendingChanges::clear;
  }

  public final void postAllChanges() {
    pendingChanges.put(CaptureType.ALL, true);
    // postAtFrontOfQueue runs flushRunnable ahead of main-thread messages already queued; that
    // runnable only empties pendingChanges.
    handler.postAtFrontOfQueue(flushRunnable);
  }

}
