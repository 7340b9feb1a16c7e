package l9;

import java.util.HashMap;

import y8.e_2;

public final class a_2 {
  /**
   * a() is called on the app before this instance is added to app.j.
   */
  public a_2(e_2 app) {
    new HashMap<>();
    app.a();
    // Registers this instance with the app.
    app.j.add(this);
  }
}
