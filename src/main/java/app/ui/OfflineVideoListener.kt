package app.ui

import com.bravimex.acontent.MainActivity
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import ve.h0_2
import ve.q0_2
import y8.b_2

/**
 * Removes the downloaded copy of a video once the catalog has returned it.
 */
class OfflineVideoListener(
  val activity: MainActivity)
    : VideoListener() {
  /**
   * Called when the catalog returns the requested video.
   * @param video the Video object received
   */
  override fun onVideo(video: Video) {
    // deleteVideo runs inside the block passed to b_2.r, not directly in onVideo.
    b_2.r(q0_2.j,
                     h0_2.a, {
      activity.downloadTracker.deleteVideo(video)
    } )
  }
}
