/*
 * Logging helpers that prefix every tag before handing it to android.util.Log. Each message is
 * formatted and written only when that prefixed tag is loggable at the level used.
 */
package app.log;

import android.util.Log;

import app.backend.EnumHelper;

public final class TransportLogger {
  public static String prefixTag(String string) {
      return EnumHelper.concatStrings("TRuntime.",  string);
  }

  public static void debug(String tag, String string, Object object) {

    // The tag is prefixed before the isLoggable check, so log-level properties must be set for the
    // prefixed tag, not for the caller's tag.
    tag = prefixTag(tag);
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, String.format(string, object));
    }
  }

  public static void debugArgs(String tag, String string, Object... object) {
    tag = prefixTag(tag);
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, String.format(string, object));
    }
  }

  public static void error(String tag, String string, Throwable exception) {
    tag = prefixTag(tag);
    if (Log.isLoggable(tag, Log.ERROR)) {
      Log.e(tag, string, exception);
    }
  }
 
  public static void info(String string, Object object) {

    String tag = prefixTag("CctTransportBackend");
    if (Log.isLoggable(tag, Log.INFO)) {
      Log.i(tag, String.format(string, object));
    }
  }
}
