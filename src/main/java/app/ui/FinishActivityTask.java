/*
 * Runnable whose type code picks how the splash activity ends. Type 0 finishes it at once. Any
 * other type finishes it only when the splash layout is no longer visible, so a splash still on
 * screen is left running.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.bravimex.acontent.SplashActivity;

import databinding.SplashBinding;
import kotlin.jvm.internal.Intrinsics;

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
      case 0: {
        activity.finish();
        Log.i("JJ", "type 01");
        return;
      }
      default: {
        // Throws if the binding is null; type 0 never reads it.
        SplashBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        // Finish only while the layout is not visible
        if (binding.splashLayout.getVisibility() != View.VISIBLE) {
          Log.i("JJ", "type 02");
          activity.finish();
        }
        return;
      }
    }
  }

}
