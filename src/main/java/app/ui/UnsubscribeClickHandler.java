package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;

import mf.u_2;
import ne.l_2;
import oe.i_2;

/**
 * A click passes the fixed key "USUB_SYSTEM" to the settings view's g.
 */
public final class UnsubscribeClickHandler extends i_2 implements l_2 {

  public final MainActivity activity;

  public UnsubscribeClickHandler(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object e(Object view) {
    u_2.t((View) view, "it");
    activity.getSettingView().g("USUB_SYSTEM");
    return de.h.a;
  }

}
