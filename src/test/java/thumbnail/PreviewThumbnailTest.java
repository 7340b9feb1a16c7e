/*
 * Runs MainActivity against a local AContentServer to check two player features. The speed button
 * cycles the ExoPlayer playback speed. DefaultPreviewLoader takes preview thumbnails from a
 * video's WebVTT track. bc1 is 61000 ms long, which sets where its thumbnails end.
 */
package thumbnail;

import static com.bravimex.acontent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.widget.Button;

import com.bravimex.acontent.MainActivity;
import com.bravimex.acontent.R;
import com.bravimex.acontent.TestSupport;
import com.bravimex.acontent.common.AContentApplication;
import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.mediacontroller.DefaultPreviewLoader;
import com.brightcove.player.mediacontroller.ThumbnailDocument;
import com.brightcove.player.mediacontroller.TimedThumbnail;
import com.brightcove.player.model.Video;
import com.google.android.exoplayer2.PlaybackParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AContentServer;

/** The player's speed button and preview thumbnails, through the component MainActivity creates. */
@RunWith(RobolectricTestRunner.class)
public class PreviewThumbnailTest {
  private AContentServer server;
  private MainActivity activity;

  @Before
  public void launch() throws IOException {
    server = TestSupport.startServer();
    // Catalog requests go to the server's playback path, where bc1 is added below.
    AContentApplication.getPrefs().putString("brightcove_catalog_url", server.url() + "playback/");
    AContentApplication.getPrefs().putBoolean("infoAppPermission", true);
    server.addVideo("bc1", "One", 61000, true, new byte[10]);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void speedButtonCyclesUpToTwoThenFromHalf() {
    Button button = activity.brightcoveVideoView.findViewById(R.id.btnSpeedshadow);
    // The speed starts at 1.0x.
    assertEquals("1.0x", button.getText().toString());
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < 6; i++) {
      button.performClick();
      PlaybackParameters parameters = activity.brightcoveVideoView.getVideoDisplay().getExoPlayer().getPlaybackParameters();
      shown.add(button.getText() + " " + parameters.speed);
    }
    // Each tap steps up by 0.25 until 2.0, then wraps to 0.5. The label and the player's actual
    // speed move together.
    assertEquals(Arrays.asList("1.25x 1.25", "1.5x 1.5", "1.75x 1.75", "2.0x 2.0", "0.5x 0.5", "0.75x 0.75"), shown);
  }

  @Test
  public void playedVideoLoadsItsWebVttThumbnailsAndOthersClearThem() {
    DefaultPreviewLoader loader = activity.previewThumbnailComponent.previewLoader;
    activity.play("bc1");
    // Loading runs in the background, so the test waits for a document other than EMPTY.
    waitFor(() -> loader.getThumbnailDocument() != ThumbnailDocument.EMPTY);
    List<String> shown = new ArrayList<>();
    // With one image per 10 s, 0 and 9999 ms map to 0.png, 10000 to 1.png and 60999 to 6.png.
    // 61000, the end of the video, maps to no thumbnail.
    for (long position : new long[] {0, 9_999, 10_000, 60_999, 61_000}) {
      TimedThumbnail thumbnail = loader.getThumbnailDocument().getThumbnail(position);
      shown.add(thumbnail == null ? null : thumbnail.getUri().toString().replace(server.url(), ""));
    }
    assertEquals(Arrays.asList("thumbnails/bc1/160/0.png", "thumbnails/bc1/160/0.png", "thumbnails/bc1/160/1.png",
        "thumbnails/bc1/160/6.png", null), shown);

    // A track that fails to load, then a video without tracks: each leaves no thumbnails.
    Video broken = new Video("bc9", "Broken", 1000, false, server.url() + "media/bc9");
    broken.getPreviewThumbnailSources().add(new PreviewThumbnailFormat(Uri.parse(server.url() + "thumbnails/bc9/160.vtt"), 160));
    for (Video video : new Video[] {broken, new Video("bc8", "Bare", 1000, false, server.url() + "media/bc8")}) {
      // Sets a fresh document that is not EMPTY, so the wait below only passes once the loader
      // sets EMPTY for the newly added video.
      loader.setThumbnailDocument(new ThumbnailDocument(new ArrayList<>()));
      activity.brightcoveVideoView.clear();
      activity.brightcoveVideoView.add(video);
      waitFor(() -> loader.getThumbnailDocument() == ThumbnailDocument.EMPTY);
    }
  }
}
