package v9;

import java.util.HashMap;
import java.util.Map;

import l7.i_2;

/**
 * Stand-in for Firebase Messaging's RequestDeduplicator under its shrunk name: b, the running
 * token requests by scope (a private field there).
 */
public final class x_2 {
    public final Map<String, i_2> b = new HashMap<>();
}
