package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.17's ExoPlayer (that API is not served): a plain player that keeps the
 * playback parameters it is given; nothing is decoded.
 */
public class ExoPlayer {
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }
}
