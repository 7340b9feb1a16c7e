package app.async;

import com.google.android.gms.tasks.Task;

/**
 * Gives a string synchronously, or as a Task result.
 */
public interface AsyncStringProvider {
  String getValue();
  Task<String> getValueAsync();
  void refresh();
}
