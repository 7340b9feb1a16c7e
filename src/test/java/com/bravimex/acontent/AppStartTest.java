/*
 * Runs SplashActivity against an AContentServer that is started before and stopped after each
 * test. It covers three outcomes: an image shown and MainActivity started after SHOW_MS, an empty
 * splash list that skips the image and starts MainActivity within WAIT_MS, and an unreachable
 * server that leaves a toast with the layout hidden. The first test also builds MainActivity from
 * the started intent, checks that its web view loaded the home_url setting, and saves a PNG of its
 * root view.
 */
package com.bravimex.acontent;

import static com.bravimex.acontent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bravimex.acontent.common.AContentApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.AContentServer;

/** The app's start: SplashActivity with the server stand-in, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

  private AContentServer server;

  @Before
  public void startServer() throws Exception {
    server = TestSupport.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void splashShowsAnImageThenOpensMain() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The image arrives asynchronously, so the test waits for it before it checks the layout.
    waitFor(() -> splash.binding.splashImage.getDrawable() != null);
    assertEquals(View.VISIBLE, splash.binding.splashLayout.getVisibility());
    // Advancing the main looper's clock by SHOW_MS runs the timed hand-off to MainActivity without
    // real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SHOW_MS));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    // Building MainActivity from the started intent gives it the same extras the splash passed.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    String page = shadowOf(main.binding.webView).getLastLoadedUrl();
    assertEquals(AContentApplication.setting(R.string.home_url), page);
    View root = main.binding.root;
    // The root's size comes from setup's layout pass. Drawing into the bitmap relies on native
    // graphics mode.
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    // The relative path resolves against the working directory. The target folder must already
    // exist, since FileOutputStream doesn't create folders.
    File file = new File("target/main-activity.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("MainActivity loaded " + page + "; screenshot " + file.getAbsolutePath());
  }

  @Test
  public void emptySplashListOpensMainWithoutSplash() {
    // With no splash images on the server, the splash layout never shows and MainActivity still
    // starts within WAIT_MS.
    server.splashUrls.clear();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.WAIT_MS));
    assertEquals(View.GONE, splash.binding.splashLayout.getVisibility());
    assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void unreachableServerShowsToast() {
    // Stopping the server before launch makes the splash request fail, which brings up the toast.
    server.stop();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("인터넷에 연결되지 않았습니다.\n연결후 다시 실행해 주세요.", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, splash.binding.splashLayout.getVisibility());
  }
}
