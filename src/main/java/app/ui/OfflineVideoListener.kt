package app.ui

import com.bravimex.acontent.MainActivity
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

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
    // deleteVideo runs in a coroutine launched here, not directly in onVideo.
    GlobalScope.launch(
                     Dispatchers.Default, block = {
      activity.downloadTracker.deleteVideo(video)
    } )
  }
}
