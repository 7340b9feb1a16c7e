package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * On any click, reports "idle" for the user id captured at construction.
 */
public final class IdleClickHandler extends Lambda<kotlin.Unit> implements Function1<View, kotlin.Unit> {

  public final MainActivity activity;
  public final String userId;

  public IdleClickHandler(MainActivity activity, String userId) {
    super(1);
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public final kotlin.Unit invoke(View view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    MainActivity mainActivity = activity;
    String userId_ = userId;
    Intrinsics.checkNotNullExpressionValue(userId_, "uid");
    // Uses the id given at construction, not one read at click time.
    mainActivity.sendStateToWeb(userId_, "idle");
    return kotlin.Unit.INSTANCE;
  }

}
