// Stands in for the Heap SDK's data and upload layer interfaces: the factories ApiImpl is built
// with, each under the provider name its lazy reader (app/api/*ReaderLambda) calls it by.
package data

import io.heap.core.UploadSettings
import io.heap.core.common.proto.CommonProtos.ApplicationInfo
import io.heap.core.common.proto.CommonProtos.DeviceInfo
import io.heap.core.common.proto.CommonProtos.LibraryInfo
import java.util.Date

interface Environment { fun interface EnvironmentProvider { fun getSnapshot(): Flag } }
interface Tracker { fun interface UserProvider { fun getId(): Aggregator } }
interface Event { fun interface EventProvider { fun getName(): StateStore } }
interface Token { fun interface TokenProvider { fun getToken(): UploadClient } }
interface Config { fun interface ConfigProvider { fun getConfig(): InfoBuilder } }

/** What the state manager reads of the store: the last user recorded for an environment. */
interface Flag {
    fun lastUser(envId: String): Pair<String, String>?

    fun interface FlagProvider { fun getFlags(): UploadService }
}

interface SinkService { fun interface Factory : Environment.EnvironmentProvider }

interface Aggregator {
    fun pruneData(envId: String, userId: String, sessionId: String, sessionCutoff: Date, messageCutoff: Date)

    fun interface Factory : Tracker.UserProvider
}

/** Application, library and device info for messages (deviceinfo/DeviceInfoProvider). */
interface InfoBuilder {
    /** Runs [callback] once the device info is complete (the advertising id looked up). */
    fun schedule(callback: () -> Unit)
    fun getApplicationInfo(): ApplicationInfo
    fun getBaseLibraryInfo(): LibraryInfo
    fun getDeviceInfo(): DeviceInfo

    fun interface Factory : Config.ConfigProvider
}

class UploadContext(val infoBuilder: InfoBuilder, val settings: UploadSettings) {
    fun interface Factory { fun create(infoBuilder: InfoBuilder, settings: UploadSettings): UploadContext }
}
