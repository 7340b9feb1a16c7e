// Stands in for the Heap SDK's upload policy: uploads wait while the device has no connected network.
package policy

import network.ConnectivityProvider

class UploadPolicy internal constructor(private val connectivity: ConnectivityProvider?) {
    @Suppress("DEPRECATION")
    fun isUploadBlocked(): Boolean {
        val network = connectivity?.getConnectivityManager() ?: return false
        return network.activeNetworkInfo?.isConnected != true
    }

    companion object {
        @Volatile var instance = UploadPolicy(null)
            internal set
    }
}
