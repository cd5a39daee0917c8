/*
 * Forwards platform network callbacks to an Rx emitter: an available network emits true, and a
 * lost or unavailable one emits false.
 */
package app.extensions

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.ObservableEmitter

class NetworkAvailabilityCallback(private val emitter: ObservableEmitter<Boolean>) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        emitter.onNext(true)
    }

    override fun onLost(network: Network) {
        emitter.onNext(false)
    }

    override fun onUnavailable() {
        emitter.onNext(false)
    }
}
