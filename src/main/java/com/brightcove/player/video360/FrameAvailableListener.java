/*
 * Passes each new-frame signal from a SurfaceTexture on to a target given at construction. The int
 * kind decides whether the texture itself is handed over or only a flag is raised, so one class
 * serves both roles.
 */
package com.brightcove.player.video360;

import android.graphics.SurfaceTexture;

import o6.h;

/**
 * This class is used to listen whether a new frame available
 */
public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

    // 0: k is a RenderThread; otherwise k is an h whose flag j is raised
    public final int kind;
    public final Object k;

    public FrameAvailableListener(final Object target, final int kind) {
        this.kind = kind;
        // The target is kept as a plain Object; its type is only checked by the cast when a frame
        // arrives.
        this.k = (target);
    }

    @Override
    public final void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // Any kind other than 0 casts k to h, so a target of another type throws
        // ClassCastException on the first frame.
        switch (this.kind) {
            case 0:
                RenderThread.a(((RenderThread) (this.k)), surfaceTexture);
                break;
            default:
                ((h) (this.k)).j.set(true);
                break;
        }
    }
}
