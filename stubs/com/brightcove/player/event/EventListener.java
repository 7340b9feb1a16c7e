package com.brightcove.player.event;

/** Stand-in for the Brightcove SDK's EventListener (not served): hears the events of a type it is added for. */
public interface EventListener {
    void processEvent(Event event);
}
