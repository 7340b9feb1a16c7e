/*
 * Coordinates an analytics runtime. State changes such as starting recording, identifying or
 * tracking go through StateManager transforms while holding one fair lock. The resulting
 * UpdateResults are handed to the dispatcher in a task, together with copies of the registered
 * sources and bridges. handleChanges turns those outcomes into calls on sources, bridges, the
 * StateStore and the aggregator. Sources and bridges live in the SourceManager and are changed
 * under that manager's own lock, not this class's lock. Every collaborator is built lazily from
 * its factory the first time it is read.
 */
package app.api

import com.google.protobuf.Empty
import com.google.protobuf.Timestamp
import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.CommonProtos.LibraryInfo
import io.heap.core.common.proto.TrackProtos.Message
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import logging.Logger
import app.tracking.state.IdentifyTransform
import app.tracking.state.StartRecordingTransform
import app.tracking.state.StateManager
import app.tracking.state.SdkState
import app.tracking.state.UpdateResults
import data.buildFromDate
import data.toPropertyMap
import events.EventData
import events.EventSource
import events.LibraryInfoProvider
import app.lifecycle.ActivityTracker
import app.lifecycle.AppVisibilityTracker
import data.Aggregator
import data.InfoBuilder
import data.SinkService
import data.StateStore
import data.UploadClient
import data.UploadContext
import data.UploadService
import deviceinfo.ManagedExecutor

/**
 * Only uploadContextFactory is kept as a property, because applyConfig builds a new upload context
 * from it. The other factories are only captured by the lazy initializers below.
 */
class ApiImpl(sinkServiceFactory: SinkService.Factory, aggregatorFactory: Aggregator.Factory, stateStoreFactory: StateStore.Factory, uploadClientFactory: UploadClient.Factory, infoBuilderFactory: InfoBuilder.Factory, val uploadContextFactory: UploadContext.Factory, uploadServiceFactory: UploadService.Factory) {
    /**
     * Change-handling tasks are dispatched here while the lock is still held, so runLocked only
     * releases the lock after dispatch returns.
     */
    @JvmField val dispatcher = ManagedExecutor()
    /**
     * Fairness makes waiting threads take the lock roughly in arrival order. Reentrancy lets a
     * thread that already holds it call runLocked again without deadlocking.
     */
    val lock = ReentrantLock(true)
    /**
     * Kotlin's default lazy is synchronized, so each of these values is created once, on the first
     * read of value, even under concurrent access.
     */
    @JvmField val lazySink = lazy(SnapshotReaderLambda(sinkServiceFactory))
    val lazyAggregator = lazy(IdReaderLambda(aggregatorFactory))
    val lazyTracker = lazy(NameReaderLambda(stateStoreFactory))
    val lazyUploadClient = lazy(TokenReaderLambda(uploadClientFactory))
    val lazyInfoBuilder = lazy(ConfigReaderLambda(infoBuilderFactory))
    val lazyUploader = lazy(FlagReaderLambda(uploadServiceFactory))
    /**
     * The state provider's initializer receives this instance instead of a factory.
     */
    val lazyState = lazy(ClientFactoryLambda(this))
    val lazySourceManager = lazy(SourceManagerFactoryLambda.instance)

    // Registered with the visibility and activity trackers when recording starts.
    val sourceListener = AppVisibilityListener(this)
    val bridgeListener = ActivityTrackerListener(this)

    /**
     * The state update and task dispatch happen under the lock; upload setup and listener
     * registration happen after it is released. The result is carried out of the Unit-returning
     * lambda through a local var.
     */
    fun initialize(envId: String, options: Options, timestamp: Date) {
        var updateResults: UpdateResults? = null
        runLocked {
            val stateManager = getStateProvider()
            updateResults = stateManager.update(StartRecordingTransform(envId, options, stateManager, timestamp))
            // The map and list copies give the task its own collections, so later source or bridge
            // edits do not change what it iterates.
            val sources = getSourceManager().sources.toMap()
            val bridges = getSourceManager().bridges.toList()
            // The captured var cannot be smart-cast, so it is copied into a val before the null
            // check.
            val results = updateResults
            if (results != null) {
                dispatcher.dispatch(StartRecordingChangesTask(this, results, timestamp, sources, bridges))
            }
        }
        val results = updateResults
        // Uploading starts only when this update actually started recording; a null result or any
        // other outcome skips it.
        if (results != null && results.outcomes.recordingStarted) {
            if (options.deferUploads()) {
                getInfoBuilder().schedule {
                    applyConfig(this, envId, options)
                }
            } else {
                applyConfig(this, envId, options)
            }
        }

        // The visibility tracker guards its listeners with its own lock, while the activity
        // tracker's list is guarded by synchronizing on the list itself.
        val visibilityLock = AppVisibilityTracker.lock
        visibilityLock.lock()
        try {
            AppVisibilityTracker.listeners.add(sourceListener)
        } finally {
            visibilityLock.unlock()
        }

        val activityListeners = ActivityTracker.listeners
        synchronized(activityListeners) {
            activityListeners.add(bridgeListener)
        }
    }

    /**
     * Like initialize, but the task is always dispatched and no upload setup follows.
     */
    fun identify(identity: String, timestamp: Date) {
        runLocked {
            val stateManager = getStateProvider()
            val state = stateManager.update(IdentifyTransform(identity, timestamp, stateManager))
            val sources = getSourceManager().sources.toMap()
            val bridges = getSourceManager().bridges.toList()
            dispatcher.dispatch(IdentifyChangesTask(this, state, timestamp, sources, bridges))
        }
    }

    /**
     * SetSourceAction runs under the manager lock and reports back through the three Ref holders:
     * the displaced source, the replaced source, and whether the call was skipped. The state is
     * read before that lock is taken.
     */
    fun setSource(source: Source, isDefault: Boolean, timestamp: Date) {
        val manager = getSourceManager()
        val state = getStateProvider().currentState()
        val previousRef = Ref.ObjectRef<Source?>()
        val replacedRef = Ref.ObjectRef<Source?>()
        val skipped = Ref.BooleanRef()
        manager.runLocked(SetSourceAction(replacedRef, manager, source, skipped, isDefault, previousRef))

        if (!skipped.element) {
            val previous = previousRef.element
            if (previous != null) {
                val logLevel = LogLevel.DEBUG
                // For example, with isDefault true and a previous source named web, the log reads
                // "Replaced default source web with" followed by the new source's name.
                val message = if (isDefault) {
                    "Replaced default source ${previous.name} with ${source.name}"
                } else {
                    "Removed default source ${previous.name} when setting a new non-default source of the same name."
                }
                // A message is emitted only when the configured level is at or above the message
                // level; the same check guards every log call in this class.
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, message, null, null)
                }
            }
            // Source-side work happens only when the state read at the start is not DEFAULT_STATE.
            if (state != SdkState.DEFAULT_STATE) {
                runBlocking { AddSourceContinuation(replacedRef, source, state, timestamp) }
            }
        }
    }

    /**
     * Nothing is logged when the bridge was not registered. When it was removed outside the
     * default state, the bridge continuation runs first and the message is logged afterwards.
     */
    fun removeBridge(bridge: RuntimeBridge) {
        val currentManager = getSourceManager()
        val state = getStateProvider().currentState()
        val logLevel = LogLevel.DEBUG
        currentManager.lock.lock()
        val removed = try {
            currentManager.bridges.remove(bridge)
        } finally {
            currentManager.lock.unlock()
        }
        if (removed) {
            if (state == SdkState.DEFAULT_STATE) {
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, "Removed runtime bridge ${bridge.javaClass.name}", null, null)
                }
            }
            else {
                runBlocking { RemoveRuntimeBridgeContinuation(bridge) }
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, "Removed runtime bridge ${bridge.javaClass.name}", null, null)
                }
            }
        }
    }

    /**
     * The defaultSource is cleared only when its name matches. The Ref holds null when no source
     * was registered under that name.
     */
    fun removeSource(name: String) {
        val manager = getSourceManager()
        val state = getStateProvider().currentState()
        val source = Ref.ObjectRef<Source?>()
        manager.lock.lock()
        try {
            source.element = manager.sources.remove(name)
            if (manager.defaultSource?.name == name) {
                manager.defaultSource = null
            }
        } finally {
            manager.lock.unlock()
        }

        // The continuation is reached outside the default state even when the Ref holds null.
        if (state != SdkState.DEFAULT_STATE) {
            runBlocking { RemoveSourceContinuation(source) }
        }
    }

    // Added the way removeBridge removes one; while recording, the bridge starts at once.
    fun addBridge(bridge: RuntimeBridge) {
        val currentManager = getSourceManager()
        val state = getStateProvider().currentState()
        val logLevel = LogLevel.DEBUG
        currentManager.lock.lock()
        val added = try {
            // The membership check short-circuits, so a bridge that is already present is neither
            // added again nor logged.
            bridge !in currentManager.bridges && currentManager.bridges.add(bridge)
        } finally {
            currentManager.lock.unlock()
        }
        if (added) {
            if (state != SdkState.DEFAULT_STATE) {
                runBlocking {
                    bridge.onStartRecording(state.options)
                    // There is no timestamp parameter, so the current time and the active session
                    // id from the captured state are used.
                    bridge.onSessionStart(state.environment.activeSession.id, Date(), AppVisibilityTracker.isInForeground())
                }
            }
            if (Logger.level >= logLevel) {
                Logger.channel.log(logLevel, "Added runtime bridge ${bridge.javaClass.name}", null, null)
            }
        }
    }

    // The body of a track call: the event is processed under the lock, its changes handled after.
    fun track(event: EventData, source: EventSource?, timestamp: Date): UpdateResults? {
        // The element stays null unless ProcessEventAction assigns it, which is why the return
        // type is nullable.
        val results = Ref.ObjectRef<UpdateResults>()
        runLocked { ProcessEventAction(results, this, event, source, timestamp).invoke() }
        return results.element
    }

    fun addUserProperties(properties: Map<String, Any?>) {
        // This runs without taking the lock.
        AddUserPropertiesAction(this, properties).invoke()
    }

    fun runLocked(action: () -> Unit): Unit {
        // The lock is taken before the try block, so the finally block only unlocks a lock that
        // was actually acquired. Exceptions from the action still propagate after the unlock.
        lock.lock()

        try {
            action()
        }
        finally {
            lock.unlock()
        }
    }

    /**
     * Outcomes are applied in a fixed order: stop, user, identity, start, session, pageview,
     * prune. Each source or bridge callback is awaited through runBlocking, so callbacks run one
     * after another and block the calling thread.
     */
    fun handleChanges(updateResult: UpdateResults,
                      timestamp: Date,
                      sources: Map<String, Source>,
                      bridges: List<RuntimeBridge>,
                      appInfo: LibraryInfoProvider?) {
        val logLevel = LogLevel.TRACE

        val outcomes = updateResult.outcomes
        val changes = updateResult.current
        val state = changes.environment
        val session = state.activeSession
        val sid = session.id
        val pvid = changes.unattributedPageviewInfo
        val dpvid = changes.lastPageviewInfo
        // If a single update both stopped and started recording, the stop callbacks are skipped
        // and only the start callbacks run.
        if (outcomes.recordingStopped && !outcomes.recordingStarted) {
            for ((name, source) in sources) {
                runBlocking { source.onStopRecording() }
                val message = "Source $name has completed all work related to stopRecording."
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, message, null, null)
                }
            }

            for (bridge in bridges) {
                runBlocking { bridge.onStopRecording() }
                val message = "Bridge of type ${bridge.javaClass.simpleName} has completed all work related to stopRecording."
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, message, null, null)
                }
            }
        }

        if (outcomes.userCreated) {
            // An empty identity is passed as null.
            getTracker().createUser(state.envId, state.userId, state.identity.takeIf { it.isNotEmpty() }, timestamp)
        }

        if (outcomes.identitySet) {
            getTracker().setIdentity(state.envId, state.userId, state.identity)
        }

        // Recording start runs before the session block, so sources and bridges have started when
        // onSessionStart reaches them.
        if (outcomes.recordingStarted) {
            for ((name, instance) in sources) {
                runBlocking { instance.onStartRecording(changes.options) }
                val message = "Source $name has completed all work related to startRecording"
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, message, null, null)
                }
            }

            for (bridge in bridges) {
                runBlocking { bridge.onStartRecording(changes.options) }
                val message = "Bridge of type ${bridge.javaClass.simpleName} has completed all work related to startRecording."
                if (Logger.level >= logLevel) {
                    Logger.channel.log(logLevel, message, null, null)
                }
            }
        }

        if (outcomes.sessionCreated) {
            // The session message below uses the unattributed pageview info and sets no library
            // field.
            getTracker().createSession(state, state.userId, sid, timestamp, session)

            // Queue the message that opens the new session.
            getTracker().insertPendingMessage(state.envId, state.userId, sid, timestamp, Message.newBuilder()
                .setId(pvid.id)
                .setEnvId(state.envId)
                .setUserId(state.userId)
                .setTime(Timestamp.newBuilder().buildFromDate(timestamp))
                .setApplication(getInfoBuilder().getApplicationInfo())
                .setBaseLibrary(getInfoBuilder().getBaseLibraryInfo())
                .setDevice(getInfoBuilder().getDeviceInfo())
                .setSessionInfo(session)
                .setPageviewInfo(pvid)
                .putAllProperties(state.propertiesMap.toPropertyMap())
                .setSession(Empty.getDefaultInstance())
                .build()
            )

            // For each source, onSessionStart is called, then onActivityForegrounded if an
            // activity is current at that moment. Bridges get the same two calls without the log
            // line.
            for ((name, instance) in sources) {
                runBlocking {
                    instance.onSessionStart(session.id, timestamp, AppVisibilityTracker.isInForeground())
                    val message = "Source $name has completed all work related to session initialization."
                    if (Logger.level >= logLevel) {
                        Logger.channel.log(logLevel, message, null, null)
                    }
                    val activity = ActivityTracker.currentActivity
                    if (activity != null) {
                        instance.onActivityForegrounded(activity, timestamp)
                    }
                }
            }

            for (instance in bridges) {
                runBlocking {
                    instance.onSessionStart(session.id, timestamp, AppVisibilityTracker.isInForeground())
                    val activity = ActivityTracker.currentActivity
                    if (activity != null) {
                        instance.onActivityForegrounded(activity, timestamp)
                    }
                }
            }
        }

        // This message uses the last pageview info instead of the unattributed one, and it is the
        // only message here that sets a library field.
        if (outcomes.sourcePageviewTracked) {
            // Falls back to an empty library info when none is given.
            getTracker().insertPendingMessage(state.envId, state.userId, sid, timestamp, Message.newBuilder()
                .setId(dpvid.id)
                .setEnvId(state.envId)
                .setUserId(state.userId)
                .setTime(Timestamp.newBuilder().buildFromDate(timestamp))
                .setApplication(getInfoBuilder().getApplicationInfo())
                .setBaseLibrary(getInfoBuilder().getBaseLibraryInfo())
                .setDevice(getInfoBuilder().getDeviceInfo())
                .setLibrary(appInfo?.getLibraryInfo() ?: LibraryInfo.getDefaultInstance())
                .setSessionInfo(session)
                .setPageviewInfo(dpvid)
                .putAllProperties(state.propertiesMap.toPropertyMap())
                .setSession(Empty.getDefaultInstance())
                .build()
            )
        }

        if (outcomes.recordingStarted) {
            // Prune stored data older than six days.
            val aggregator = lazyAggregator.value
            // Both cutoffs are the same instant, 6 × 86,400,000 = 518,400,000 ms before the
            // timestamp. For a timestamp of 600,000,000 ms that gives 81,600,000 ms.
            aggregator.pruneData(state.envId, state.userId, sid,
                Date(timestamp.time - TimeUnit.DAYS.toMillis(6L)),
                Date(timestamp.time - TimeUnit.DAYS.toMillis(6L))
            )
        }
    }

    fun getTracker(): StateStore {
        return lazyTracker.value
    }

    fun getInfoBuilder(): InfoBuilder {
        return lazyInfoBuilder.value
    }

    /**
     * The source manager's initializer is a shared instance rather than one built from a
     * constructor factory.
     */
    fun getSourceManager(): SourceManager {
        return lazySourceManager.value
    }

    fun getStateProvider(): StateManager {
        return lazyState.value
    }

    companion object {
        @JvmStatic
        fun applyConfig(api: ApiImpl, envId: String, options: Options) {
            // Each call creates a new upload context from the info builder and the upload
            // settings, then hands it to the lazily built uploader along with the upload client
            // and the state manager.
            val uploader = api.lazyUploader.value
            uploader.startUploading(
                envId,
                api.uploadContextFactory.create(api.getInfoBuilder(), options.uploadSettings()),
                api.lazyUploadClient.value,
                api.getStateProvider()
            )
        }
    }
}
