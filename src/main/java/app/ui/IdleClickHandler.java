package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;

import mf.u_2;
import ne.l_2;
import oe.i_2;

/**
 * On any click, reports "idle" for the user id captured at construction.
 */
public final class IdleClickHandler extends i_2 implements l_2 {

  public final MainActivity activity;
  public final String userId;

  public IdleClickHandler(MainActivity activity, String userId) {
    super(1);
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public final Object e(Object view) {
    u_2.t((View) view, "it");
    MainActivity mainActivity = activity;
    String userId_ = userId;
    u_2.s(userId_, "uid");
    // Uses the id given at construction, not one read at click time.
    mainActivity.sendStateToWeb(userId_, "idle");
    return de.h.a;
  }

}
