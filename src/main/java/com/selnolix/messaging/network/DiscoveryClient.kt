/*
 * Lets callbacks register and unregister to hear of a ConnectionInfo being found or lost.
 */
package com.selnolix.messaging.network

interface DiscoveryClient {
    fun register(callback: Callback)

    fun unregister(callback: Callback)

    interface Callback {
        fun onConnectionFound(info: ConnectionInfo)

        fun onConnectionLost(info: ConnectionInfo)
    }
}
