/*
 * On click, sets the boolean preference "infoAppPermission" to true through the application's
 * prefs holder, then asks the activity to request permissions.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;
import com.bravimex.acontent.common.AContentApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InfoPermissionClickHandler extends Lambda implements Function1 {

  public final MainActivity activity;

  public InfoPermissionClickHandler(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object view) {
    Intrinsics.checkNotNullParameter(view, "it");
    // The preference is written before the request, so it is stored even if requestPermissions
    // throws.
    AContentApplication.prefsHolder.getPrefs().putBoolean("infoAppPermission", true);
    activity.requestPermissions();
    return Unit.INSTANCE;
  }

}
