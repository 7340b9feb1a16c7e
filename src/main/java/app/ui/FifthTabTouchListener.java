/*
 * Touch listener for the fifth tab. A press paints the tab dark grey. A release paints it black
 * again and posts page index 4 to activity.pageEvents.
 */
package app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.bravimex.acontent.MainActivity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FifthTabTouchListener implements View.OnTouchListener {

  public final MainActivity activity;

  public FifthTabTouchListener(MainActivity activity) {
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

    // A null event or any other action changes nothing.
    if (action != null && action == MotionEvent.ACTION_DOWN) {
      MainBinding binding = activity.binding;
      // Throws if the activity's binding has not been set when the touch arrives.
      Intrinsics.checkNotNull(binding);
      binding.fifthTab.setBackgroundColor(Color.rgb(41, 41, 41));
    } else if (action != null && action == MotionEvent.ACTION_UP) {
      MainBinding binding = activity.binding;
      Intrinsics.checkNotNull(binding);
      binding.fifthTab.setBackgroundColor(Color.rgb(0, 0, 0));
      // Index 4 belongs to this tab; the sibling tab listeners post 0 to 3.
      activity.pageEvents.setValue(4);
    }
    // Returning true for every event consumes it, so the view's own touch and click handling never
    // runs for these touches.
    return true;
  }

}
