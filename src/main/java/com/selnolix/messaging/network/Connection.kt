package com.selnolix.messaging.network

import i6.c_2
import i6.d_2
import io.reactivex.a_2

/**
 * WifiConnection implements this; NetworkType.Wifi builds it from WifiConnectionInfo.
 */
interface Connection {
    val source: d_2
    val sink: c_2

    val isActive: Boolean

    fun start(): a_2
    fun stop()
}
