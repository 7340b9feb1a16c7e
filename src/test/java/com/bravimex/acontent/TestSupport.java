/*
 * Test helpers shared by several suites. startServer brings up an AContentServer on a port the
 * system picks and writes its address into the two URL preferences that app code reads. waitFor
 * repeatedly drains the Robolectric main looper and rechecks a condition, for up to ten seconds.
 */
package com.bravimex.acontent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravimex.acontent.common.AContentApplication;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.AContentServer;

/** Test helpers: the app's server stand-in on a free port, and waiting on the main looper. */
public final class TestSupport {

  private TestSupport() {}

  /** Starts the API server stand-in and points the app's settings at it. */
  public static AContentServer startServer() throws IOException {
    // Port 0 asks the system for any free port; server.url() then reports the port actually bound.
    AContentServer server = AContentServer.start(0);
    AContentApplication.getPrefs().putString("api_server_url", server.url());
    AContentApplication.getPrefs().putString("home_url", server.url() + "home/");
    return server;
  }

  /** Runs the main looper until the condition holds (replies arrive from other threads). */
  public static void waitFor(BooleanSupplier condition) {
    // The deadline is checked only after a failed check, so at least one idle-and-check pass
    // always runs.
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met in time");
      }
      try {
        // The 10 ms pause lets other threads post work before the next idle; an interrupt becomes
        // a test failure.
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
