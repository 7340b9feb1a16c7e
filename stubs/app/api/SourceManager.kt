// Stands in for the Heap SDK's source manager: the registered sources, the default source and the
// runtime bridges, changed under one lock.
package app.api

import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

class SourceManager {
    @JvmField val sources = LinkedHashMap<String, Source>()
    @JvmField val bridges = ArrayList<RuntimeBridge>()
    @JvmField val lock = ReentrantLock()
    @JvmField var defaultSource: Source? = null

    fun runLocked(action: () -> Unit) = lock.withLock(action)
}

/**
 * Registers a source under its name. A default source takes the place of the previous default; a
 * non-default source of the default's name removes that default. The source it displaces goes into
 * [replaced], a displaced default into [previous]; [skipped] is set when nothing changes.
 */
class SetSourceAction(
    private val replaced: Ref.ObjectRef<Source?>,
    private val manager: SourceManager,
    private val source: Source,
    private val skipped: Ref.BooleanRef,
    private val isDefault: Boolean,
    private val previous: Ref.ObjectRef<Source?>,
) : () -> Unit {
    override fun invoke() {
        val oldDefault = manager.defaultSource
        if (manager.sources[source.name] === source && (oldDefault === source) == isDefault) {
            skipped.element = true
            return
        }
        if (oldDefault != null && (isDefault || oldDefault.name == source.name)) {
            if (oldDefault !== source) {
                previous.element = oldDefault
                manager.sources.remove(oldDefault.name)
            }
            manager.defaultSource = null
        }
        if (isDefault) manager.defaultSource = source
        replaced.element = manager.sources.put(source.name, source)?.takeIf { it !== source } ?: previous.element
    }
}
