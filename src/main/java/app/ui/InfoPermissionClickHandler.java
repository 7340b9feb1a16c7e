package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;
import com.bravimex.acontent.common.AContentApplication;

import mf.u_2;
import ne.l_2;
import oe.i_2;

/**
 * Stores the flag before requesting, so it stays set even if permissions are denied.
 */
public final class InfoPermissionClickHandler extends i_2 implements l_2 {

  public final MainActivity activity;

  public InfoPermissionClickHandler(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object e(Object view) {
    u_2.t((View) view, "it");
    AContentApplication.prefsHolder.getPrefs().putBoolean("infoAppPermission", true);
    activity.requestPermissions();
    return de.h.a;
  }

}
