/*
 * Discovers peers advertised over Wi-Fi with Android network service discovery and keeps the found
 * connections for the registered callbacks. The first register starts discovery and the last
 * unregister stops it, clearing the set each time, and a late callback is sent every connection
 * already found. Each found service is resolved through an Rx Single whose subscription is kept
 * under the service name, so a repeat find or a loss cancels the resolve still pending. Resolved
 * services become WifiConnectionInfo entries on the main thread, while losses are posted to the
 * handler before the callbacks hear of them.
 */
package com.selnolix.messaging.network.wifi

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.util.Log
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.network.DiscoveryClient
import com.selnolix.messaging.utils.rx.RxSchedulers
import com.selnolix.messaging.utils.rx.retryWithDelay
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit

class WifiDiscoveryClient(context: Context) : DiscoveryClient {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this client, which is where lost services are reported.
     */
    private val handler = Handler()

    private val manager: NsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Connections found while at least one callback is registered; emptied whenever discovery
     * starts or stops.
     */
    private val connections = HashSet<ConnectionInfo>()
    private val callbacks = HashSet<DiscoveryClient.Callback>()

    private val listener = object : NsdManager.DiscoveryListener {

        private fun getKey(service: NsdServiceInfo) = service.serviceName

        // One resolve subscription per service name; an entry is replaced on a repeat find and
        // dropped on loss or when discovery ends.
        private val disposables = HashMap<String, Disposable>()

        private fun dispose(service: NsdServiceInfo? = null) = when {
            service == null -> {
                disposables.values.forEach { it?.dispose() }
                disposables.clear()
            }
            else -> {
                disposables[getKey(service)]?.dispose()
                disposables.remove(getKey(service))
            }
        }

        override fun onDiscoveryStarted(serviceType: String?) {
            Log.d(TAG, "onDiscoveryStarted($serviceType)")
        }

        override fun onServiceFound(service: NsdServiceInfo?) {
            Log.d(TAG, "onServiceFound($service)")

            if (service == null) return

            // A service found again cancels its earlier resolve before a new one starts, so at
            // most one resolve per name is pending.
            disposables[getKey(service)]?.dispose()

            // A failed resolve errors this Single, which is handed to retryWithDelay with 3
            // seconds on the thread pool; the result moves to the main thread before the set and
            // callbacks are touched.
            disposables[getKey(service)] = Single.create<NsdServiceInfo> { emitter ->
                manager.resolveService(service, ResolveListener(emitter))
            }.retryWithDelay(delay = 3, unit = TimeUnit.SECONDS, scheduler = RxSchedulers.threadPool)
                    .observeOn(RxSchedulers.mainThreadImmediate)
                    .subscribe { resolved ->
                        onConnectionFound(WifiConnectionInfo(resolved))
                    }
        }

        override fun onServiceLost(service: NsdServiceInfo?) {
            Log.d(TAG, "onServiceLost($service)")

            if (service == null) return

            // Cancelling the pending resolve keeps a lost service from being reported found after
            // its loss.
            dispose(service)
            handler.post {
                onConnectionLost(service.getId())
            }
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            Log.d(TAG, "onStartDiscoveryFailed($errorCode, $serviceType)")
            // A failure to start or stop discovery, or discovery ending, cancels every pending
            // resolve.
            dispose()
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
            Log.d(TAG, "onStopDiscoveryFailed($errorCode, $serviceType)")
            dispose()
        }

        override fun onDiscoveryStopped(serviceType: String?) {
            Log.d(TAG, "onDiscoveryStopped($serviceType)")
            dispose()
        }
    }

    /**
     * Bridges one resolveService call to the Single: failure becomes an IOException, success
     * passes on the resolved info.
     */
    private inner class ResolveListener(private val emitter: SingleEmitter<NsdServiceInfo>) : NsdManager.ResolveListener {

        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Log.d(TAG, "onResolveFailed($errorCode, $serviceInfo) : $errorCode")
            emitter.onError(IOException("resolve failed: ($errorCode, $serviceInfo)"))
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            Log.d(TAG, "onServiceResolved($serviceInfo)")
            emitter.onSuccess(serviceInfo)
        }
    }

    internal fun onConnectionFound(info: ConnectionInfo) {
        connections.add(info)
        callbacks.forEach { it.onConnectionFound(info) }
    }

    /**
     * Matches by id only; an id with no found connection is ignored and no callback is told.
     */
    private fun onConnectionLost(id: ConnectionInfo.Id) {
        connections.find { it.id == id }?.let {
            connections.remove(it)
            callbacks.forEach { callback -> callback.onConnectionLost(it) }
        }
    }

    private fun startServiceDiscovery() =
            manager.discoverServices(
                    WifiDiscoveryServer.DNS_TYPE,
                    NsdManager.PROTOCOL_DNS_SD,
                    listener
            )

    /**
     * Exceptions from stopping are printed and not rethrown, so unregister still finishes.
     */
    private fun stopServiceDiscovery() {
        try {
            manager.stopServiceDiscovery(listener)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only the change from zero to one callback starts discovery; a second register, for example,
     * just receives the connections found so far.
     */
    override fun register(callback: DiscoveryClient.Callback) {
        callbacks.add(callback)
        if (callbacks.size == 1) {
            connections.clear()
            startServiceDiscovery()
        }
        connections.forEach { callback.onConnectionFound(it) }
    }

    /**
     * Removing the last callback clears the connections and stops discovery.
     */
    override fun unregister(callback: DiscoveryClient.Callback) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            connections.clear()
            stopServiceDiscovery()
        }
    }

    companion object {
        private val TAG = WifiDiscoveryClient::class.simpleName
    }
}
