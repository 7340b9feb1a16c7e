/*
 * A one-argument Kotlin click lambda that ignores its view beyond a null check, calls
 * activity.askAcontentPush and returns Unit.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionClickHandler extends Lambda implements Function1 {

  public final MainActivity activity;

  public ActionClickHandler(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object view) {
    // Throws on a null argument before the activity is touched.
    Intrinsics.checkNotNullParameter(view, "it");
    activity.askAcontentPush();
    return Unit.INSTANCE;
  }

}
