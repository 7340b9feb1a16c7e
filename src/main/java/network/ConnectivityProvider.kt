/*
 * Looks up the context's connectivity system service on first request and returns that same
 * ConnectivityManager on each later call.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

internal class ConnectivityProvider(private val context: Context) {

  private val connectivityLazy: Lazy<ConnectivityManager> = lazy {
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  fun getConnectivityManager(): ConnectivityManager {
    return connectivityLazy.value
  }

}
