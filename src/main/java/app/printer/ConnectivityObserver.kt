/*
 * Tracks whether any network has internet for a SystemCallbacks holder. The constructor registers
 * a network callback for capability 12 and keeps that callback in state, so shutdown can
 * unregister the same object. hasInternet polls every network when asked. onNetworkChanged
 * recomputes the same answer after one network changes and writes it into the callbacks.
 */
package app.printer

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connectivity.NetworkObserver
import app.system.SystemCallbacks
import com.google.android.gms.internal.ads.cb_2

/**
 * Moved out of ReceiptPrinter unchanged: kind 1: watches the connectivity manager and tells the
 * system callbacks whether a network has internet. This is library code that R8 merged into
 * ReceiptPrinter; nothing in the program builds this kind, so the class stays out of the build.
 */
class ConnectivityObserver : NetworkObserver {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(manager: ConnectivityManager, callbacks: SystemCallbacks) {
        this.kind = 1
        this.owner = manager
        this.extra = callbacks
        // The callback receives this observer, and registration happens inside the constructor, so
        // callbacks may arrive as soon as the object exists.
        val callback = cb_2(3, this)
        this.state = callback
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Returns true at the first network whose capabilities include internet. A network with null
     * capabilities counts as offline, and an empty network list gives false.
     */
    override fun hasInternet(): Boolean {
        val manager = this.owner as ConnectivityManager
        val networks = manager.allNetworks
        for (network in networks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                return true
            }
        }
        return false
    }

    override fun shutdown() {
        val internetState = this.owner as ConnectivityManager
        val networkCallback = this.state as cb_2
        internetState.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        @JvmStatic
        fun onNetworkChanged(observer: ReceiptPrinter, network: Network, isOnline: Boolean) {
            val networks = (observer.owner as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in networks) {
                // The changed network's status comes from isOnline, and every other network is
                // queried. Example: A changed with isOnline false, and B with internet, gives
                // true. The loop stops at the first online network.
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = (observer.owner as ConnectivityManager).getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.extra as SystemCallbacks
            // The update runs under the callbacks' own lock. If ownerRef still returns an object,
            // the online flag is set; otherwise the callbacks are shut down instead of updated.
            synchronized(callbacks) {
                if (callbacks.ownerRef.get() != null) {
                    callbacks.online = anyOnline
                } else {
                    callbacks.shutdown()
                }
            }
        }
    }
}
