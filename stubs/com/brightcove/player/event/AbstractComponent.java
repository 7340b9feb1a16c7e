package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove SDK's AbstractComponent (not served): a part of the player that
 * listens and emits on the video view's event bus.
 */
public abstract class AbstractComponent {
    protected final EventEmitter eventEmitter;

    /** componentClass names the SDK component this one takes the place of; the stand-in keeps no registry of them. */
    public AbstractComponent(EventEmitter eventEmitter, Class<?> componentClass) {
        this.eventEmitter = eventEmitter;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }
}
