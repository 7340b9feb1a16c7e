/*
 * Delivers a frame by calling SurfaceTexture's postEventFromNative through reflection, the same
 * call the platform makes when a frame is drawn. The first half expects RenderThread's frame count
 * to reach one and then stops that thread. The second half expects j on an o6.h to read false
 * before a frame reaches the texture returned by init, and true after it. waitFor drains the main
 * looper, where the frame callbacks are delivered.
 */
package com.brightcove.player.video360;

import static com.bravimex.acontent.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;

import android.graphics.SurfaceTexture;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A new video frame reaches the 360 render thread and the scene renderer. */
@RunWith(RobolectricTestRunner.class)
public class FrameListenerTest {

  @Test
  public void aFrameReachesTheRenderThreadAndRaisesTheSceneRenderersFlag() throws Exception {
    RenderThread renderThread = new RenderThread();
    renderThread.start();
    newFrame(renderThread.getSurfaceTexture());
    waitFor(() -> renderThread.getFrameCount() == 1);
    // quitSafely followed by join makes sure the thread has ended before the second half of the
    // test runs.
    renderThread.quitSafely();
    renderThread.join();

    o6.h sceneRenderer = new o6.h();
    SurfaceTexture surfaceTexture = sceneRenderer.init();
    assertFalse(sceneRenderer.j.get());
    newFrame(surfaceTexture);
    waitFor(sceneRenderer.j::get);
  }

  /** What the platform does when a frame is drawn into the texture. */
  private static void newFrame(SurfaceTexture surfaceTexture) {
    // The method is private and static, so reflection is the only way to call it. It takes a weak
    // reference to the texture, not the texture itself.
    ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
        ClassParameter.from(WeakReference.class, new WeakReference<>(surfaceTexture)));
  }
}
