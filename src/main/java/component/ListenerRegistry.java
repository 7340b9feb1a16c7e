package component;

import okhttp3.Route;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final HashSet listeners;

    // Mode 1 keeps insertion order, any other mode uses a plain set
    public ListenerRegistry(int mode) {
        if (mode != 1) {
            this.listeners = new HashSet<>();
            return;
        }
        this.listeners = new LinkedHashSet<>();
    }

    /**
     * Synchronized because the HashSet underneath is not thread-safe.
     */
    public final synchronized void unregister(Route listener) {
        this.listeners.remove(listener);
    }
}
