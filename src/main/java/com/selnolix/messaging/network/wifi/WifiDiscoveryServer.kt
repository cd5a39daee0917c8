/*
 * Advertises this device over Wi-Fi by registering a DNS-SD service with NsdManager, under the
 * type the client searches for. start hands out a cached Completable that registers on first
 * subscription and finishes when the registration listener answers. stop unregisters, fails any
 * start still waiting, and swaps in a fresh Completable so a later start registers again.
 */
package com.selnolix.messaging.network.wifi

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.network.DeviceInfoProvider
import com.selnolix.messaging.network.DiscoveryServer
import com.selnolix.messaging.network.NetworkType
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.IOException

class WifiDiscoveryServer(
        context: Context,
        private val provider: DeviceInfoProvider
) : DiscoveryServer {

    private val manager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Nothing is registered until the returned Completable is subscribed.
     */
    override fun start() = completable

    override fun stop() {
        listener.unregister()
        completable = initStartCompletable()
    }

    // Initial state for all calls to start() if the server has been stopped
    private var completable = initStartCompletable()

    // The start completable is cached, so the service is registered once and every call to
    // start() shares that result until stop() replaces it with a fresh instance.
    private fun initStartCompletable() = Completable
            .create {
                // The listener is read only on subscription, which matters because this property's
                // initializer runs before listener is assigned.
                listener.register(it)
            }
            .cache()

    private val serviceInfo = NsdServiceInfo()
            .apply {
                serviceType = DNS_TYPE
                // The client keys its resolves by this service name, so it must identify the
                // device.
                serviceName = ConnectionInfo.Id(
                        NetworkType.Wifi.id + provider.deviceId,
                        provider.deviceId,
                        provider.deviceName
                ).toString()
                port = WifiConnectionListener.PORT
            }

    private val listener = object : NsdManager.RegistrationListener {

        // Pending start subscriber; cleared once completed or failed, so it is signalled at most
        // once.
        var emitter: CompletableEmitter? = null

        override fun onServiceRegistered(info: NsdServiceInfo?) {
            Log.d(TAG, "onServiceRegistered($info)")
            emitter?.onComplete()
            emitter = null
        }

        override fun onRegistrationFailed(info: NsdServiceInfo?, errorCode: Int) {
            Log.d(TAG, "onRegistrationFailed($errorCode, $info)")
            emitter?.onError(IOException("registration failed"))
            emitter = null
        }

        override fun onUnregistrationFailed(info: NsdServiceInfo?, errorCode: Int) {
            Log.d(TAG, "onUnregistrationFailed($errorCode, $info)")
        }

        override fun onServiceUnregistered(info: NsdServiceInfo?) {
            Log.d(TAG, "onServiceUnregistered($info)")
        }

        fun register(emitter: CompletableEmitter) {
            this.emitter = emitter
            // Synchronous failures from registerService fail the start directly.
            try {
                manager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, this)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

        fun unregister() {
            // A start still waiting for its result fails instead of hanging; one already completed
            // is untouched.
            emitter?.onError(RuntimeException("server unregistered"))
            emitter = null
            try {
                manager.unregisterService(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private val TAG = WifiDiscoveryServer::class.simpleName
        const val DNS_TYPE = "_comigo_mobile._tcp."
    }
}
