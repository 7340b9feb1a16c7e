package com.brightcove.player.display;

import com.google.android.exoplayer2.ExoPlayer;

/** Stand-in for the Brightcove SDK's ExoPlayerVideoDisplayComponent (not served): the video view's display, holding its player. */
public class ExoPlayerVideoDisplayComponent {
    /**
     * The ExoPlayer library's ExoPlayer is an interface built through ExoPlayer.Builder, but here
     * it is constructed directly.
     */
    private final ExoPlayer exoPlayer = new ExoPlayer();

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }
}
