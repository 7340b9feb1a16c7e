/*
 * Inflates the splash layout and keeps its root and the two views found by id; the tree stays
 * detached until the activity shows root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravimex.acontent.R;

/** View binding of layout/splash.xml, SplashActivity's screen. */
public final class SplashBinding {

  public final View root;
  public final LinearLayout splashLayout;
  public final ImageView splashImage;

  private SplashBinding(View root) {
    this.root = root;
    splashLayout = root.findViewById(R.id.splashLayout);
    splashImage = root.findViewById(R.id.splashImage);
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    // Unlike the main binding, root is kept as a plain View, so the layout's top element may be of
    // any type.
    return new SplashBinding(inflater.inflate(R.layout.splash, null, false));
  }
}
