package com.brightcove.player.event;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Brightcove SDK's EventEmitter (not served): the player's event bus. An emitted
 * event reaches the listeners added for its type, in the order they were added, on the emitting
 * thread.
 */
public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Gives no token back, unlike the SDK's on, which returns an int token for off.
     */
    public void on(String type, EventListener listener) {
        listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        for (EventListener listener : listeners.getOrDefault(type, Collections.emptyList())) {
            listener.processEvent(event);
        }
    }
}
