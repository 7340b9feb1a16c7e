package com.google.android.exoplayer2;

import j6.j_2;

/**
 * Stand-in for ExoPlayer 2.17's ExoPlayer (that API is not served): a plain player that keeps the
 * playback and track selection parameters it is given; nothing is decoded.
 */
public class ExoPlayer {
    /**
     * Only kept here; ExoPlayer's ExoPlayer is an interface whose player applies these to
     * playback.
     */
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private j_2 trackSelectionParameters = new j_2.a_2().a();

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setTrackSelectionParameters(j_2 trackSelectionParameters) {
        this.trackSelectionParameters = trackSelectionParameters;
    }

    public j_2 getTrackSelectionParameters() {
        return trackSelectionParameters;
    }
}
