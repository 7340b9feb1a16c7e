/*
 * Receiver for five message actions: screens, string lists, key-value saves, URLs and text.
 */
package app.ui;

import java.util.List;

public interface MessageSink {
  void openScreen(String screen);

  void showList(List<String> items);

  void saveKeyValue(String key, String value);

  void openUrl(String url);

  void showMessage(String message);
}
