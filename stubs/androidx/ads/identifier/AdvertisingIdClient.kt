// Stands in for AndroidX Ads Identifier (an advertising service, not served): finds no
// advertising id provider's id; a provider's presence is looked up in the package manager.
package androidx.ads.identifier

import android.content.Context
import android.content.Intent
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class AdvertisingIdInfo(val id: String)

object AdvertisingIdClient {
    @JvmStatic
    fun isAdvertisingIdProviderAvailable(context: Context): Boolean =
        context.packageManager.queryIntentServices(Intent("androidx.ads.identifier.provider.GET_AD_ID"), 0).isNotEmpty()

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): ListenableFuture<AdvertisingIdInfo> =
        Futures.immediateFailedFuture(IllegalStateException("No advertising id provider answered."))
}
