// Stands in for the Heap SDK's upload service: every upload interval, the pending messages and user
// properties of the environment being recorded go to the collector (network/MessageUploader) and
// leave the store (the properties are marked sent).
package data

import app.tracking.state.StateManager
import com.google.protobuf.Empty
import io.heap.core.common.proto.TrackProtos.Message
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import logging.LogLevel
import logging.Logger
import network.MessageUploader

class UploadClient {
    internal fun upload(url: URL, message: Message, metadata: MessageUploader.RequestMetadata): Int =
        MessageUploader.uploadMessage(url, message, metadata)

    fun interface Factory : Token.TokenProvider
}

class UploadService(private val store: StateStore) {
    private var task: ScheduledFuture<*>? = null

    @Synchronized
    fun startUploading(envId: String, context: UploadContext, client: UploadClient, stateManager: StateManager) {
        task?.cancel(false)
        val interval = (context.settings.interval * 1000).toLong().coerceAtLeast(1)
        task = scheduler.scheduleWithFixedDelay({ upload(envId, context, client, stateManager) }, 0, interval, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop() {
        task?.cancel(false)
    }

    /**
     * One pass: stops at the first message that could not be delivered (it is tried again next
     * time); a message the collector refuses (4xx) is dropped.
     */
    private fun upload(envId: String, context: UploadContext, client: UploadClient, stateManager: StateManager) {
        try {
            if (stateManager.currentState().environment.envId != envId) return
            for (pending in store.pendingMessages(envId)) {
                val metadata = MessageUploader.RequestMetadata(envId, pending.userId, store.identity(envId, pending.userId))
                val code = client.upload(context.settings.url, pending.message, metadata)
                if (code !in 200..499) return
                store.deleteMessage(pending.id)
            }
            for ((userId, properties) in store.pendingUserProperties(envId)) {
                val message = Message.newBuilder().setEnvId(envId).setUserId(userId).setUserProperties(Empty.getDefaultInstance())
                    .putAllProperties(properties.toPropertyMap()).build()
                val metadata = MessageUploader.RequestMetadata(envId, userId, store.identity(envId, userId))
                if (client.upload(context.settings.url, message, metadata) !in 200..499) return
                store.userPropertiesSent(envId, userId, properties)
            }
        } catch (e: Exception) {
            if (Logger.level >= LogLevel.DEBUG) Logger.channel.log(LogLevel.DEBUG, "Heap could not upload pending messages.", null, e)
        }
    }

    fun interface Factory : Flag.FlagProvider

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "heap-upload").apply { isDaemon = true } }
    }
}
