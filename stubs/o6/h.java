package o6;

import android.graphics.SurfaceTexture;

import com.brightcove.player.video360.FrameAvailableListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for ExoPlayer 2.17's SceneRenderer (not served): init gives the SurfaceTexture the
 * player draws video into; each new frame raises the flag j.
 */
public final class h {
    public final AtomicBoolean j = new AtomicBoolean();

    public SurfaceTexture init() {
        // Texture 0 here; SceneRenderer.init first creates a GL texture.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this, 1));
        return surfaceTexture;
    }
}
