/*
 * Robolectric tests for the spinner drawable and its circle backdrop. They run at xhdpi so that
 * sizes can be checked in pixels. Choreographer is paused before each test, so animation frames
 * run only as run() advances the main looper's clock, and each test reads the ring's fields after
 * a known time.
 */
package ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CircularProgressDrawableTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void framesFollowTheClock() {
    ShadowChoreographer.setPaused(true);
  }

  /**
   * Counts in whole 16 ms steps, rounding up: run(333) advances 336 ms and run(1332) advances 1344
   * ms.
   */
  private static void run(long millis) {
    // The clock moves a frame at a time, so the animator sees each frame.
    for (long t = 0; t < millis; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  @Test
  public void spinnerTurnsAndChangesColourEachCycle() {
    CircularProgressDrawable spinner = new CircularProgressDrawable(context);
    spinner.ring.colors = new int[] {Color.RED, Color.BLUE};
    spinner.start();
    assertTrue(spinner.isRunning());
    run(333);
    CircularProgressDrawable.Ring ring = spinner.ring;
    assertTrue(ring.endTrim - ring.startTrim > 0.1f);
    // This ends 336 + 1344 = 1680 ms after start, past one 1332 ms cycle, so the second colour is
    // current and the offset has reached 1.
    run(1332);
    assertEquals(1, ring.colorIndex);
    assertEquals(1.0f, spinner.rotationOffset, 0f);

    // Stopping resets the colour to colors[0], although index 1 was current.
    spinner.stop();
    assertFalse(spinner.isRunning());
    assertEquals(Color.RED, ring.currentColor);
  }

  @Test
  public void aVisibleArcShrinksFirstThenCyclesInFull() {
    CircularProgressDrawable spinner = new CircularProgressDrawable(context);
    spinner.ring.startTrim = 0.1f;
    spinner.ring.endTrim = 0.6f;
    spinner.ring.rotation = 0.5f;
    // The arc is visible (0.1 to 0.6), so start() first runs a 666 ms pass that shrinks it before
    // the normal 1332 ms cycle.
    spinner.start();
    assertTrue(spinner.restarting);
    assertEquals(666L, spinner.animator.getDuration());
    run(333);
    assertTrue(spinner.ring.startTrim > 0.1f);
    assertEquals(0.6f, spinner.ring.endTrim, 0f);
    // This makes 336 + 400 = 736 ms, past the 666 ms pass.
    run(400);
    assertFalse(spinner.restarting);
    assertEquals(1332L, spinner.animator.getDuration());
    spinner.stop();
  }

  @Test
  public void sizesScaleWithDensityAndTheCircleTakesItsColour() {
    CircularProgressDrawable spinner = new CircularProgressDrawable(context);
    // At density 2, size 0 is a 22 px (11 dp) radius with a 6 px (3 dp) stroke, and size 1 is a 15
    // px (7.5 dp) radius.
    spinner.setSize(0);
    assertEquals(22f, spinner.ring.radius, 0f);
    assertEquals(6f, spinner.ring.strokeWidth, 0f);
    spinner.setSize(1);
    assertEquals(15f, spinner.ring.radius, 0f);

    ProgressCircleView circle = new ProgressCircleView(context);
    assertEquals(8f, circle.getElevation(), 0f);
    circle.setBackgroundColor(Color.GREEN);
    assertEquals(Color.GREEN, ((ShapeDrawable) circle.getBackground()).getPaint().getColor());
  }
}
