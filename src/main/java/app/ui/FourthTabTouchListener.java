/*
 * Fourth-tab touch listener. It turns the tab dark grey on press. On release it resets the tab to
 * black and posts page 3 to activity.pageEvents.
 */
package app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.bravimex.acontent.MainActivity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FourthTabTouchListener implements View.OnTouchListener {

  public final MainActivity activity;

  public FourthTabTouchListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    Integer action;
    if (event == null) {
      action = null;
    } else {
      action = event.getAction();
    }

    // Only ACTION_DOWN and ACTION_UP act; move and cancel events leave the colour as it is.
    if (action != null && action == MotionEvent.ACTION_DOWN) {
      MainBinding binding = activity.binding;
      // Fails fast if the activity has no binding yet.
      Intrinsics.checkNotNull(binding);
      binding.fourthTab.setBackgroundColor(Color.rgb(41, 41, 41));
    } else if (action != null && action == MotionEvent.ACTION_UP) {
      MainBinding binding = activity.binding;
      Intrinsics.checkNotNull(binding);
      binding.fourthTab.setBackgroundColor(Color.rgb(0, 0, 0));
      // Page 3 is this tab's slot in the 0 to 4 sequence the tab listeners use.
      activity.pageEvents.setValue(3);
    }
    // Always true, so the view treats the touch as handled.
    return true;
  }

}
