/*
 * A Brightcove VideoListener, bound to the main activity, that forwards each delivered video to
 * the activity's download tracker.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands every video delivered to this listener to downloadTracker.downloadVideo.
 */
public final class VideoEventListener extends VideoListener {

  public final MainActivity activity;

  public VideoEventListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onVideo(Video video) {
    // Throws on a null video before the tracker is touched.
    Intrinsics.checkNotNullParameter(video, "video");
    // downloadTracker is read when the callback runs, not captured at construction.
    activity.downloadTracker.downloadVideo(video);
  }

}
