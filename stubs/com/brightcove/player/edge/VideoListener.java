package com.brightcove.player.edge;

import android.util.Log;

import com.brightcove.player.model.Video;

/** Stand-in for the Brightcove SDK's VideoListener (not served): the answer to a catalog lookup. */
public abstract class VideoListener {
    public abstract void onVideo(Video video);

    /** The lookup failed (unknown id, network or server error). */
    public void onError(String error) {
        Log.e("VideoListener", error);
    }
}
