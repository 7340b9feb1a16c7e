package com.brightcove.player.model;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Brightcove SDK's Video (not served): one video of the catalog, with its id,
 * name, duration, whether it may be downloaded for offline playback, and the address of its media
 * (a remote URL, or the local file once downloaded), and its WebVTT preview thumbnail tracks.
 */
public class Video {
    private final String id;
    private final String name;
    private final int duration;
    private final boolean offlinePlaybackAllowed;
    private final String source;
    private final List<PreviewThumbnailFormat> previewThumbnailSources = new ArrayList<>();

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

    /** The preview thumbnail tracks; the catalog adds those it lists. */
    public List<PreviewThumbnailFormat> getPreviewThumbnailSources() {
        return previewThumbnailSources;
    }

    @Override
    public String toString() {
        return "Video(" + id + ", " + name + ")";
    }
}
