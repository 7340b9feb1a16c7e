/*
 * Drives the player control view d_2 with clicks on its settingsButton, its textButton and rows of
 * its settingsView list. It then checks which adapter the list shows, whether v0 reports showing,
 * and the track selection parameters the player ends up with. row idles the main looper before it
 * looks up a view holder by adapter position, so that laid-out rows exist. Each test gets a new
 * player and view from the field initializers.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.d_2;

import j6.j_2;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player control view's menu rows, clicked through ClickListener's actions 3, 4 and 5. */
@RunWith(RobolectricTestRunner.class)
public class ControlViewClickTest {
  /**
   * Track type ints. They are used both as override entry values and as members of the set given
   * to the parameter builder.
   */
  private static final int AUDIO = 1;
  private static final int VIDEO = 2;
  private static final int TEXT = 3;

  /**
   * Declared before controls, so the player exists when controls() assigns it to a0.
   */
  private final ExoPlayer player = new ExoPlayer();
  private final d_2 controls = controls();

  private d_2 controls() {
    // setup takes the activity through its lifecycle, so the view is attached and can lay out once
    // it is set as content.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    d_2 view = new d_2(activity);
    view.a0 = player;
    activity.setContentView(view);
    return view;
  }

  private View row(int position) {
    // Idling first runs the pending layout passes. Without it the view holder lookup can come back
    // null.
    shadowOf(Looper.getMainLooper()).idle();
    return controls.settingsView.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void settingsRowsOpenTheSpeedOrAudioMenuAndAStaleRowCloses() {
    controls.settingsButton.performClick();
    // Kept from the first list so it can be clicked after a different list is shown.
    View staleSpeedRow = row(0);
    // Row 1 of the settings list switches settingsView to z0, and v0 stays showing.
    row(1).performClick();
    assertSame(controls.z0, controls.settingsView.getAdapter());
    assertTrue(controls.v0.isShowing());
    controls.settingsButton.performClick();
    // Reopening and choosing row 0 switches the list to u0 instead.
    row(0).performClick();
    assertSame(controls.u0, controls.settingsView.getAdapter());
    assertTrue(controls.v0.isShowing());
    // A row of a list shown before has no position any more: the popup closes.
    staleSpeedRow.performClick();
    assertFalse(controls.v0.isShowing());
  }

  @Test
  public void audioAutoDropsTheAudioOverridesAndEnablesAudio() {
    // One override has the AUDIO type and one has VIDEO. The set holds AUDIO and TEXT.
    j6.i_2 overrides = new j6.i_2(Map.<Object, j6.i_2.a_2>of("audio group", new j6.i_2.a_2(AUDIO), "video group", new j6.i_2.a_2(VIDEO)));
    player.setTrackSelectionParameters(new j_2.a_2().f(overrides).d(Set.of(AUDIO, TEXT)).a());
    // Writes a value other than "Auto" into slot 1, so the final check proves the click rewrote
    // it.
    controls.t0.e[1] = "English";
    controls.settingsButton.performClick();
    row(1).performClick();
    // Row 1, then the first row of the list it opens. Afterwards only the video group's override
    // is left, AUDIO is gone from the set while TEXT stays, and v0 no longer shows.
    row(0).performClick();
    j_2 parameters = player.getTrackSelectionParameters();
    assertEquals(Set.of("video group"), parameters.G.j.keySet());
    assertEquals(Set.of(TEXT), parameters.H);
    assertEquals("Auto", controls.t0.e[1]);
    assertFalse(controls.v0.isShowing());
  }

  @Test
  public void textNoneDisablesTextTracks() {
    // Only AUDIO is in the set beforehand. The first row of the text button's list adds TEXT to
    // it.
    player.setTrackSelectionParameters(new j_2.a_2().d(Set.of(AUDIO)).a());
    controls.textButton.performClick();
    row(0).performClick();
    assertEquals(Set.of(AUDIO, TEXT), player.getTrackSelectionParameters().H);
    assertFalse(controls.v0.isShowing());
  }
}
