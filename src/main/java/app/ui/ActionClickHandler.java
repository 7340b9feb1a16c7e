package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;

import mf.u_2;
import ne.l_2;
import oe.i_2;

/**
 * Any click on the bound view runs askAcontentPush. The view is only checked.
 */
public final class ActionClickHandler extends i_2 implements l_2 {

  public final MainActivity activity;

  public ActionClickHandler(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object e(Object view) {
    u_2.t((View) view, "it");
    activity.askAcontentPush();
    return de.h.a;
  }

}
