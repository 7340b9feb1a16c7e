package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.bravimex.acontent.SplashActivity;

import databinding.SplashBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the splash activity in one of two ways, picked by type.
 */
public final class FinishActivityTask implements Runnable {

  public final int type;
  public final SplashActivity activity;

  public FinishActivityTask(SplashActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (type) {
      // Type 0 finishes unconditionally. Any other type finishes only under the layout check
      // below.
      case 0: {
        Activity activity = this.activity;
        int state = SplashActivity.state;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        Log.i("JJ", "type 01");
        return;
      }
      default: {
        SplashActivity splashActivity = activity;
        int state = SplashActivity.state;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        SplashBinding dialog = splashActivity.binding;
        Intrinsics.checkNotNull(dialog);
        // Finish only while the layout is not visible
        if (((LinearLayout) dialog.splashLayout).getVisibility() != 0) {
          Log.i("JJ", "type 02");
          splashActivity.finish();
        }
        return;
      }
    }
  }

}
