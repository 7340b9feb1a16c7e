package com.brightcove.player.video360;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Brightcove SDK's 360 RenderThread (not served): a thread with its own looper
 * that owns the SurfaceTexture the player draws video into and takes each frame that reaches it
 * on that looper (nothing is drawn).
 */
public final class RenderThread extends HandlerThread {
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    private volatile int frames;

    public RenderThread() {
        super("RenderThread");
    }

    @Override
    public synchronized void start() {
        super.start();
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this, 0), new Handler(getLooper()));
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** The frames taken so far. */
    public int getFrameCount() {
        return frames;
    }

    static void a(RenderThread renderThread, SurfaceTexture surfaceTexture) {
        renderThread.frames++;
    }
}
