package v9;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's RequestDeduplicator under its shrunk name: b, the running
 * token requests by scope (a private field there).
 */
public final class x_2 {
    public final Map<String, Task<?>> b = new HashMap<>();
}
