package com.brightcove.player.event;

import java.util.Map;

/** Stand-in for the Brightcove SDK's Event (not served): an event of the player's bus, its type and properties. */
public class Event {
    public final String type;
    public final Map<String, Object> properties;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties;
    }

    /** The property under the key, or null when it is missing or of another class. */
    public <T> T getProperty(String key, Class<T> type) {
        Object value = properties.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
