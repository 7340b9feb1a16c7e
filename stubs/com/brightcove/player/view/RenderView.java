package com.brightcove.player.view;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for the Brightcove SDK's RenderView (not served): the surface video would be drawn on. */
public class RenderView extends SurfaceView {
    public RenderView(Context context) {
        super(context);
    }
}
