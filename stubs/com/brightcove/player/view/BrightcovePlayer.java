package com.brightcove.player.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Brightcove SDK's BrightcovePlayer (not served): the activity base that holds the
 * player view, which the subclass sets from its layout.
 */
public class BrightcovePlayer extends AppCompatActivity {
    public BaseVideoView brightcoveVideoView;

    @Override
    protected void onDestroy() {
        if (brightcoveVideoView != null) {
            brightcoveVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
