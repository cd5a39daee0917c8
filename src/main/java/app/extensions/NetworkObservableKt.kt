/*
 * Exposes Wi-Fi connectivity as an Rx stream of booleans. Above KitKat it both requests and
 * registers a Wi-Fi network callback. Otherwise it reads the current Wi-Fi state and then listens
 * for network state broadcasts. Each path removes its listeners when the subscription is
 * cancelled, and repeated values are dropped before subscribers see them.
 */
package app.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit

fun Context.observeNetworkConnectivity(): Observable<Boolean> {
    // Both callbacks share one emitter and may report the same network, so distinctUntilChanged
    // turns true, true, false into true, false.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        createConnectivityObservable(this)
    } else {
        createWifiObservable(this)
    }.distinctUntilChanged()
}

private fun createWifiObservable(context: Context): Observable<Boolean> {
    return Observable.create { emitter ->
        subscribeWifiState(context, emitter)
    }
}

private fun subscribeWifiState(context: Context, emitter: ObservableEmitter<Boolean>) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val initial = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    // An initial value goes out at once, so subscribers need not wait for a broadcast; missing
    // NetworkInfo counts as disconnected.
    emitter.onNext(initial != null && initial.isConnected)

    val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
    val receiver: BroadcastReceiver = NetworkStateReceiver(emitter)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    } else {
        context.registerReceiver(receiver, filter);
    }

    emitter.setCancellable { unregisterReceiver(receiver, context) }
}

private fun unregisterReceiver(receiver: BroadcastReceiver, context: Context) {
    ReceiverUtils.unregister(receiver, context)
}

private fun createConnectivityObservable(context: Context): Observable<Boolean> {
    return Observable.create { emitter ->
        subscribeNetworkRequests(context, emitter)
    }
}

private fun subscribeNetworkRequests(context: Context, emitter: ObservableEmitter<Boolean>) {
    val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Both the request and the registration match only networks with Wi-Fi transport.
    val networkRequest = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
    val callback = NetworkAvailabilityCallback(emitter)
    // The platform takes a callback object once, so the lasting registration gets its own.
    val updates = NetworkAvailabilityCallback(emitter)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On O and above the request times out after 1000 ms, which then reports onUnavailable and
        // emits false.
        connMgr.requestNetwork(networkRequest, callback, TimeUnit.SECONDS.toMillis(1).toInt())
    } else {
        connMgr.requestNetwork(networkRequest, callback)
    }

    connMgr.registerNetworkCallback(
        networkRequest,
        updates
    )

    emitter.setCancellable {
        releaseNetworkCallback(connMgr, callback)
        releaseNetworkCallback(connMgr, updates)
    }
}

private fun releaseNetworkCallback(manager: ConnectivityManager, callback: NetworkAvailabilityCallback) {
    // A failure while unregistering one callback is swallowed, so the second one in the cancel
    // action is still released.
    try {
        manager.unregisterNetworkCallback(callback)
    } catch (ignored: Exception) {
    }
}
