/*
 * Attaches a stateless lifecycle listener to a FirebaseApp at construction, so creating the object
 * is the whole setup. No later call is needed, and a deleted app triggers no work.
 */
package component;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;

public final class AppLifecycleComponent implements FirebaseAppLifecycleListener {
  /**
   * The app checks that it is not deleted before this instance is added to its listeners.
   */
  public AppLifecycleComponent(FirebaseApp app) {
    // Registers this instance with the app.
    app.addLifecycleEventListener(this);
  }

  // Nothing is kept per app, so there is nothing to release when the app is deleted.
  @Override
  public void onDeleted(String name, FirebaseOptions options) {
  }
}
