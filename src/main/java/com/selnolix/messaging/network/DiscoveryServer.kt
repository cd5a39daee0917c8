package com.selnolix.messaging.network

import io.reactivex.a_2

/**
 * Built by NetworkType.newDiscoveryServer with a DeviceInfoProvider it can read.
 */
interface DiscoveryServer {
    fun start(): a_2
    fun stop()
}
