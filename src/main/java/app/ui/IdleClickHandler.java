/*
 * A click lambda that holds one content uid and the main activity, and on each click reports that
 * uid's state to the web layer as the string "idle".
 */
package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * On any click, reports "idle" for the content uid captured at construction.
 */
public final class IdleClickHandler extends Lambda<kotlin.Unit> implements Function1<View, kotlin.Unit> {

  public final MainActivity activity;
  public final String uid;

  public IdleClickHandler(MainActivity activity, String uid) {
    super(1);
    this.activity = activity;
    this.uid = uid;
  }

  @Override
  public final kotlin.Unit invoke(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    // The uid is checked at click time, not in the constructor, so a null uid only fails when the
    // handler is invoked.
    Intrinsics.checkNotNullExpressionValue(uid, "uid");
    activity.sendStateToWeb(uid, "idle");
    return kotlin.Unit.INSTANCE;
  }

}
