/*
 * One class that serves as both an Observer and a swipe-refresh listener for the main activity.
 * Its type code fixes how onChanged reads the value: 1 as a page for moveTo, 2 as a visibility for
 * setMenuVisibility, and any other code as a Boolean focus flag for setFocusState.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravimex.acontent.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallback implements SwipeRefreshLayout.OnRefreshListener, Observer {

  public final int type;
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  // type selects which observed value this instance forwards to the activity
  @Override
  public final void onChanged(Object value) {
    switch (type) {
      case 1: {
        // The cast throws ClassCastException if an instance is registered on data of the wrong
        // type for its code.
        Integer page = (Integer) value;
        activity.moveTo(page);
        return;
      }
      case 2: {
        Integer visibility = (Integer) value;
        activity.setMenuVisibility(visibility);
        return;
      }
      default: {
        Boolean focused = (Boolean) value;
        // Only this branch null-checks; cases 1 and 2 pass a null Integer straight through.
        Intrinsics.checkNotNullExpressionValue(focused, "it");
        activity.setFocusState(focused);
        return;
      }
    }
  }

  // The swipe refresh reloads the page.
  @Override
  public final void onRefresh() {
    activity.binding.webView.reload();
  }

}
