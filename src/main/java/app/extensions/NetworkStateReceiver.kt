/*
 * Turns each network state broadcast into a boolean on the emitter; a missing or disconnected
 * NetworkInfo extra emits false.
 */
package app.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import io.reactivex.ObservableEmitter

class NetworkStateReceiver(private val emitter: ObservableEmitter<Boolean>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val info = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
        emitter.onNext(info != null && info.isConnected)
    }
}
