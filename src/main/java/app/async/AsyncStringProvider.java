package app.async;

import l7.i_2;

/**
 * Gives a string synchronously, or as an i_2 result.
 */
public interface AsyncStringProvider {
  String getValue();
  i_2<String> getValueAsync();
  void refresh();
}
