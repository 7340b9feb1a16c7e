package autocapture

import app.activity.ActivityInfo
import android.os.Build
import events.EventData
import events.EventSource
import io.heap.core.Heap
import io.heap.core.Options
import io.heap.core.api.plugin.contract.Source
import state.PageviewState
import java.util.Date

/**
 * Emits a pageview for each foregrounded activity and re-emits the last seen pageview when a new
 * session starts.
 */
internal class ViewAutocaptureSource : Source {
  companion object {
    val instance = ViewAutocaptureSource()
    /**
     * Built once from the OS release, e.g. "Android 14", and also used as this source's name.
     */
    private val platformInfo = EventSource("Android ${Build.VERSION.RELEASE}")
  }

  override val name: String
    get() = platformInfo.name

  override suspend fun onStartRecording(options: Options) {
    // no-op
  }

  override suspend fun onStopRecording() {
    PageviewState.lastPageview = null
  }

  override suspend fun onSessionStart(sessionId: String, timestamp: Date, isRecording: Boolean) {
    val pv = PageviewState.lastPageview
    if (!isRecording) {
      // if not recording, forget the last seen pageview
      PageviewState.lastPageview = null
    } else if (pv != null) {
      // The returned pageview replaces the stored one, so a later start of the same session does
      // not emit it again.
      if (pv.sessionInfo.id != sessionId) {
        // if the sessionId of the last seen pageview changed reemit the last seen pageview event
        PageviewState.lastPageview = Heap.trackPageview(pv.eventData, source = platformInfo)
      }
    }
  }

  override suspend fun onApplicationForegrounded(timestamp: Date) {
    // nothing
  }

  /**
   * After this, a session start emits no pageview until an activity is foregrounded.
   */
  override suspend fun onApplicationBackgrounded(timestamp: Date) {
    PageviewState.lastPageview = null
  }

  override suspend fun onActivityForegrounded(activityInfo: ActivityInfo, timestamp: Date) {
    // Each foregrounded activity, with empty properties, becomes the pageview re-emitted on the
    // next session start.
    PageviewState.lastPageview = Heap.trackPageview(
        EventData(activityInfo.activityClassName, LinkedHashMap()),
        source = platformInfo)
  }
}
