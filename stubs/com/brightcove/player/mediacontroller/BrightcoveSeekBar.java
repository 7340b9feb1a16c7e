package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Stand-in for the Brightcove SDK's BrightcoveSeekBar (not served): the controls' seek bar, its range the video's length (ms). */
public class BrightcoveSeekBar extends SeekBar {
    public BrightcoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
