package app.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravimex.acontent.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves as several observers. Each instance expects the value type its case casts to.
 */
public final class MainActivityCallback implements SwipeRefreshLayout.OnRefreshListener, Observer {

  public final int type;
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  // type selects which observed value this instance forwards to the activity
  @Override
  public final void onChanged(Object value1) {
    // A value of the wrong type throws ClassCastException here.
    switch (type) {
      case 1: {
        MainActivity activity = this.activity;
        Integer it = (Integer) value1;
        int page = MainActivity.initialPage;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.moveTo(it);
        return;
      }
      case 2: {
        MainActivity mainActivity = activity;
        Integer value = (Integer) value1;
        int page = MainActivity.initialPage;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.setMenuVisibility(value);
        return;
      }
      // Every type other than 1 and 2 lands here and expects a Boolean.
      default: {
        MainActivity activity = this.activity;
        Boolean it_ = (Boolean) value1;
        int page = MainActivity.initialPage;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(it_, "it");
        activity.setFocusState(it_);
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
