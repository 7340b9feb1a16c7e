package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer 2.17's ListenerSet (not served): its Event tells one listener, its
 * IterationFinishedEvent tells one listener the flags of the events sent together.
 */
public final class ListenerSet {
    /**
     * This one cannot be constructed and holds no listeners, unlike ExoPlayer's ListenerSet, which
     * is constructed and sends events to the listeners added to it.
     */
    private ListenerSet() {
    }

    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
