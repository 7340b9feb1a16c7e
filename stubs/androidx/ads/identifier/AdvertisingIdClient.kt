// Stands in for AndroidX Ads Identifier (an advertising service, not served): finds an installed
// advertising id provider's service by its intent action in the package manager, binds it and reads
// the id and the limit flag through the provider's binder (advertising/AdvertisingIdService).
package androidx.ads.identifier

import advertising.AdvertisingIdService.AdvertisingIdStub.AdvertisingIdProxy
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

/**
 * Unlike AndroidX's AdvertisingIdInfo, this one has no provider package name.
 */
class AdvertisingIdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)

object AdvertisingIdClient {
    private const val GET_AD_ID = "androidx.ads.identifier.provider.GET_AD_ID"

    private fun provider(context: Context) =
        context.packageManager.queryIntentServices(Intent(GET_AD_ID), 0).firstOrNull()?.serviceInfo

    @JvmStatic
    fun isAdvertisingIdProviderAvailable(context: Context): Boolean = provider(context) != null

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): ListenableFuture<AdvertisingIdInfo> {
        // With no provider, this stub fails the future with IllegalStateException, where AndroidX
        // fails it with AdvertisingIdNotAvailableException.
        val service = provider(context)
            ?: return Futures.immediateFailedFuture(IllegalStateException("No advertising id provider is installed."))
        val info = SettableFuture.create<AdvertisingIdInfo>()
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                runCatching { AdvertisingIdProxy(binder).let { AdvertisingIdInfo(it.id, it.isLimitAdTrackingEnabled) } }
                    .fold(info::set, info::setException)
                context.unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                info.setException(IllegalStateException("The advertising id provider disconnected."))
            }
        }
        if (!context.bindService(Intent(GET_AD_ID).setClassName(service.packageName, service.name), connection, Context.BIND_AUTO_CREATE)) {
            info.setException(IllegalStateException("The advertising id provider could not be bound."))
        }
        return info
    }
}
