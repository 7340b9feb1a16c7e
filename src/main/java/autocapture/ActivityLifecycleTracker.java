/*
 * Follows each activity lifecycle callback to decide when CaptureDispatcher should queue a full
 * capture. Every callback does nothing while CrashGuard.INSTANCE.isDisabled() is true, and sends
 * any Throwable other than ThreadDeath to CrashGuard.INSTANCE.handle instead of letting it reach
 * the framework. Most callbacks just call postAllChanges. The start and stop callbacks share
 * activityCount, changingConfigurations and pendingEvent to tell apart a first start, a last stop,
 * an overlapping activity and a configuration change.
 */
package autocapture;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import guard.CrashGuard;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  /**
   * Number of activities that have started and not yet stopped: onActivityStarted raises it and
   * onActivityStopped lowers it, so zero means no activity is visible.
   */
  public int activityCount;

  // During a configuration change, our activities will be stopped for a
  // brief period before another onStart method arrives. UI only transitions
  // to not visible if that doesn't happen.
  public boolean changingConfigurations = false;

  /**
   * Tracks whether changes were marked pending while another activity was still started.
   */
  public boolean pendingEvent = false;

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // This null check runs before the try, so a failure here is not passed to CrashGuard.
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
    if (!CrashGuard.INSTANCE.isDisabled()) {
          CaptureDispatcher.INSTANCE.postAllChanges();
        }
    } catch (java.lang.ThreadDeath death) {
      // ThreadDeath is rethrown rather than handed to CrashGuard, so it keeps unwinding the
      // thread; the next catch would otherwise take it.
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
    if (!CrashGuard.INSTANCE.isDisabled()) {
          // The flag is read and reset in one step, so only the first start after a
          // configuration-change stop is skipped.
          boolean wasChangingConfigurations = changingConfigurations;
          changingConfigurations = false;
          if (!wasChangingConfigurations) {
            if (activityCount == 0) {
              CaptureDispatcher.INSTANCE.postAllChanges();
            } else {
              // Example: A is visible (count 1) and B starts. Instead of posting, ALL is marked
              // pending and pendingEvent is set; that mark is dropped when A stops.
              CaptureDispatcher.enabled = true;
              CaptureDispatcher.pendingChanges.put(CaptureType.ALL, Boolean.TRUE);
              pendingEvent = true;
            }
          }
          activityCount++;
        }
    } catch (java.lang.ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
      if (!CrashGuard.INSTANCE.isDisabled()) {
          CaptureDispatcher.INSTANCE.postAllChanges();
        }
    } catch (java.lang.ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
      if (!CrashGuard.INSTANCE.isDisabled()) {
          CaptureDispatcher.INSTANCE.postAllChanges();
        }
    } catch (java.lang.ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
    if (!CrashGuard.INSTANCE.isDisabled()) {
          // The flag stays set until the next onActivityStarted, which keeps the recreated
          // activity's start from posting.
          if (activity.isChangingConfigurations()) {
            changingConfigurations = true;
          }
          if (--activityCount == 0) {
            if (!changingConfigurations) {
              CaptureDispatcher.INSTANCE.postAllChanges();
            }
          } else if (pendingEvent) {
            CaptureDispatcher.enabled = false;
            CaptureDispatcher.pendingChanges.clear();
            pendingEvent = false;
          }
        }
    } catch (java.lang.ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(outState, "outState");
    try {
    if (!CrashGuard.INSTANCE.isDisabled()) {
          CaptureDispatcher.INSTANCE.postAllChanges();
        }
    } catch (java.lang.ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
    if (!CrashGuard.INSTANCE.isDisabled()) {
          CaptureDispatcher.INSTANCE.postAllChanges();
        }
    } catch (java.lang.ThreadDeath death) {
      throw death;
    } catch (Throwable error) {
      CrashGuard.INSTANCE.handle(error);
    }
  }
}
