/*
 * A Kotlin Function1 click handler bound to the main activity. Each click makes one
 * unsubscribeTopic call, with a fixed key, on whatever getSettingView returns.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A click passes the fixed key "USUB_SYSTEM" to the settings view's unsubscribeTopic.
 */
public final class UnsubscribeClickHandler extends Lambda implements Function1 {

  public final MainActivity activity;

  public UnsubscribeClickHandler(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object view) {
    Intrinsics.checkNotNullParameter(view, "it");
    // getSettingView is called on every click, so it uses whichever settings view the activity
    // holds at that moment.
    activity.getSettingView().unsubscribeTopic("USUB_SYSTEM");
    return Unit.INSTANCE;
  }

}
