package com.brightcove.player.mediacontroller;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;

/**
 * Stand-in for the Brightcove SDK's BrightcoveMediaController (not served): the player's controls.
 * The app's layout, inflated at the bottom of the video view, is the control bar; the
 * BrightcoveSeekBar among its children takes each video's length (ms) as its range.
 */
public class BrightcoveMediaController {
    private final ViewGroup controlBar;
    private BrightcoveSeekBar seekBar;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        controlBar = (ViewGroup) LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false);
        videoView.addView(controlBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (int i = 0; i < controlBar.getChildCount(); i++) {
            if (controlBar.getChildAt(i) instanceof BrightcoveSeekBar) {
                seekBar = (BrightcoveSeekBar) controlBar.getChildAt(i);
            }
        }
        videoView.getEventEmitter().on("didSetVideo", event -> {
            seekBar.setMax(event.getProperty("video", Video.class).getDuration());
            seekBar.setProgress(0);
        });
    }

    public ViewGroup getBrightcoveControlBar() {
        return controlBar;
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }

    /** Whether the device is a TV. */
    public static boolean checkTvMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
