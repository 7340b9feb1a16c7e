// Stands in for the Heap SDK's pageview state: the last pageview autocapture tracked.
package state

import io.heap.core.common.proto.TrackProtos.PageviewInfo
import io.heap.core.common.proto.TrackProtos.SessionInfo
import events.EventData

class Pageview(val sessionInfo: SessionInfo, val pageviewInfo: PageviewInfo, val eventData: EventData)

object PageviewState {
    @Volatile var lastPageview: Pageview? = null
}
