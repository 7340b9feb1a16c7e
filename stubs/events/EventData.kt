// Stands in for the Heap SDK's event models: a tracked event and the source that tracked it.
package events

import io.heap.core.common.proto.CommonProtos.LibraryInfo

class EventData @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val properties: Map<String, Any?>,
    @JvmField val eventName: String? = null,
)

interface LibraryInfoProvider {
    fun getLibraryInfo(): LibraryInfo
}

/** The source of a tracked event; its library info goes with the messages it causes. */
class EventSource(@JvmField val name: String) : LibraryInfoProvider {
    override fun getLibraryInfo(): LibraryInfo = LibraryInfo.newBuilder().setName(name).build()
}
