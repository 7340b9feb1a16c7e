/*
 * Touch listener for the first tab. It shows a dark grey press state and black at rest, and on
 * release it posts page index 0 to activity.pageEvents.
 */
package app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.bravimex.acontent.MainActivity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FirstTabTouchListener implements View.OnTouchListener {

  public final MainActivity activity;

  public FirstTabTouchListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // This stays null when the event is null, and then neither branch runs.
    Integer action = null;
    if (event == null) {
      action = null;
    } else {
      action = event.getAction();
    }

    // Highlight while pressed, switch page on release
    if (action != null && action == MotionEvent.ACTION_DOWN) {
      MainBinding binding = activity.binding;
      Intrinsics.checkNotNull(binding);
      binding.firstTab.setBackgroundColor(Color.rgb(41, 41, 41));
    } else if (action != null && action == MotionEvent.ACTION_UP) {
      MainBinding binding = activity.binding;
      Intrinsics.checkNotNull(binding);
      binding.firstTab.setBackgroundColor(Color.rgb(0, 0, 0));
      // Index 0 is the first tab's page; the other tab listeners post 1 to 4.
      activity.pageEvents.setValue(0);
    }
    // Consumes every touch, so no click listener on this view will fire.
    return true;
  }

}
