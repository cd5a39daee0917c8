/*
 * Sealed set of transports acting as factories for connection listeners, connections and discovery
 * clients and servers. The base class throws UnsupportedOperationException from every factory, so
 * only Wifi builds objects and Null fails on any call. fromId looks a type up by its string id
 * among AVAILABLE and falls back to Null when nothing matches.
 */
package com.selnolix.messaging.network

import android.content.Context
import com.selnolix.messaging.network.wifi.WifiConnection
import com.selnolix.messaging.network.wifi.WifiConnectionInfo
import com.selnolix.messaging.network.wifi.WifiConnectionListener
import com.selnolix.messaging.network.wifi.WifiDiscoveryClient
import com.selnolix.messaging.network.wifi.WifiDiscoveryServer

sealed class NetworkType {

    open val id: String = ""

    open fun newConnectionListener(context: Context): ConnectionListener {
        throw UnsupportedOperationException()
    }

    open fun newConnection(context: Context, info: ConnectionInfo): Connection {
        throw UnsupportedOperationException()
    }

    open fun newDiscoveryClient(context: Context): DiscoveryClient {
        throw UnsupportedOperationException()
    }

    open fun newDiscoveryServer(context: Context, provider: DeviceInfoProvider): DiscoveryServer {
        throw UnsupportedOperationException()
    }

    object Null : NetworkType()

    object Wifi : NetworkType() {
        override val id: String = "wifi"

        override fun newConnectionListener(context: Context): WifiConnectionListener {
            return WifiConnectionListener()
        }

        override fun newConnection(context: Context, info: ConnectionInfo): WifiConnection {
            // The cast throws ClassCastException when info is not a WifiConnectionInfo, for
            // example ConnectionInfo.Null.
            return WifiConnection.fromInfo(info as WifiConnectionInfo)
        }


        override fun newDiscoveryClient(context: Context): WifiDiscoveryClient {
            return WifiDiscoveryClient(context)
        }

        override fun newDiscoveryServer(context: Context, provider: DeviceInfoProvider): WifiDiscoveryServer {
            return WifiDiscoveryServer(context, provider)
        }
    }

    companion object {
        /**
         * Only types listed here can be returned by fromId.
         */
        val AVAILABLE by lazy { arrayOf<NetworkType>(Wifi) }

        fun fromId(id: String): NetworkType {
            // Null is not in AVAILABLE, so fromId("") reaches Null through the fallback, not by
            // matching Null's empty id; fromId("wifi") returns Wifi.
            return AVAILABLE.firstOrNull { it.id == id } ?: Null
        }
    }
}
