package com.brightcove.player.model;

/**
 * Stand-in for the Brightcove SDK's Video (not served): one video of the catalog, with its id,
 * name, duration, whether it may be downloaded for offline playback, and the address of its media
 * (a remote URL, or the local file once downloaded).
 */
public class Video {
    private final String id;
    private final String name;
    private final int duration;
    private final boolean offlinePlaybackAllowed;
    private final String source;

    public Video(String id, String name, int duration, boolean offlinePlaybackAllowed, String source) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.offlinePlaybackAllowed = offlinePlaybackAllowed;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The length in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public boolean isOfflinePlaybackAllowed() {
        return offlinePlaybackAllowed;
    }

    /** The media's address: an http(s) URL, or a file path for a downloaded video. */
    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "Video(" + id + ", " + name + ")";
    }
}
