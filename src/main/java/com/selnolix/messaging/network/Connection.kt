/*
 * Byte stream with okio source and sink, started through the Completable from start() and ended by
 * stop().
 */
package com.selnolix.messaging.network

import okio.BufferedSink
import okio.BufferedSource
import io.reactivex.Completable

interface Connection {
    val source: BufferedSource
    val sink: BufferedSink

    val isActive: Boolean

    fun start(): Completable
    fun stop()
}
