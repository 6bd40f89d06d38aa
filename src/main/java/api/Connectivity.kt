package api

import android.content.Context
import android.net.ConnectivityManager

/**
 * The device's network as ConnectivityManager reports it: -1 none, else the active network's type.
 */
object Connectivity {
    @JvmField var context: Context? = null

    @JvmStatic
    fun state(): Int {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val network = manager.activeNetworkInfo ?: return -1
        return if (network.isConnected) network.type else -1
    }
}
