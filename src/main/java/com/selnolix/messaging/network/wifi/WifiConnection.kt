/*
 * Wraps a TCP socket as a Connection, using either a socket that was already accepted or one
 * opened to a service found by network discovery. start() checks state once, gets the socket
 * (connecting with a 3-second timeout when only the info was given), and wraps its streams in a
 * buffered source and sink on the thread pool. It then stores them through onConnectionDataReady,
 * so source and sink can be read only after start() completes. stop() marks the connection stopped
 * and closes the socket, and disposing start's subscription calls stop() too.
 */
package com.selnolix.messaging.network.wifi

import android.net.nsd.NsdServiceInfo

import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.utils.rx.RxSchedulers

import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

import io.reactivex.Completable
import io.reactivex.Single

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The factories supply either a socket or a connectionInfo, and start() rejects a connection that
 * has neither.
 */
class WifiConnection private constructor(
    private var socket: Socket? = null,
    private val connectionInfo: WifiConnectionInfo? = null
) : Connection {

    /**
     * These are set only by onConnectionDataReady, so reading source or sink before start()
     * succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var _source: BufferedSource
    private lateinit var _sink: BufferedSink
    override val sink: BufferedSink
        get() = _sink
    override val source: BufferedSource
        get() = _source

    /**
     * started flips once through getAndSet, so a second start() fails, while stopped makes any
     * start() after stop() fail.
     */
    private val started = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)

    companion object {
        private val TAG = WifiConnection::class.simpleName

        fun fromSocket(socket: Socket) = WifiConnection(socket)
        fun fromInfo(connectionInfo: WifiConnectionInfo) = WifiConnection(connectionInfo = connectionInfo)
    }

    private fun initSocket(info: NsdServiceInfo): Single<Socket> =
        Single.create { emitter ->
            Socket().apply {
                // connect blocks the subscribing thread for up to 3000 ms, and an exception thrown
                // inside create reaches the subscriber as onError.
                connect(
                    InetSocketAddress(info.host, info.port),
                    TimeUnit.SECONDS.toMillis(3).toInt()
                )
            }.also { socket ->
                emitter.onSuccess(socket)
            }
        }

    internal fun initConnectionData(socket: Socket): Single<ConnectionData> =
        Single.create { emitter ->
            val source = socket.source().buffer()
            // A read or write that stalls for 15 seconds throws instead of blocking indefinitely.
            source.timeout().timeout(15, TimeUnit.SECONDS)
            val sink = socket.sink().buffer()
            sink.timeout().timeout(15, TimeUnit.SECONDS)
            emitter.onSuccess(ConnectionData(socket, source, sink))
        }

    /**
     * Reports false while no socket is held, as with a fromInfo connection before start()
     * completes.
     */
    override val isActive: Boolean get() = socket?.run { isConnected && !isClosed } ?: false

    override fun start(): Completable =
        Completable.defer {
            // defer runs these checks again at each subscription, and they apply in order, so a
            // stopped connection reports stopped even if it never started.
            when {
                stopped.get() -> IllegalStateException(
                    "Connection is already stopped"
                )
                started.getAndSet(true) -> IllegalStateException(
                    "You can start connection only once"
                )
                connectionInfo == null && socket == null -> IllegalArgumentException(
                    "Invalid arguments: socket || info must be not null"
                )
                else -> null
            }?.let { return@defer Completable.error(it) }

            when (val socket = socket) {
                // Only a fromInfo connection reaches this branch, and the check above ensures
                // connectionInfo is non-null here.
                null -> initSocket(connectionInfo!!.serviceInfo)
                else -> Single.just(socket)
            }.flatMap { socket -> initConnectionData(socket) }
                .subscribeOn(RxSchedulers.threadPool)
                .doOnSubscribe { }
                .doOnDispose { stop() }
                .doOnSuccess { connectionData -> onConnectionDataReady(connectionData) }
                .doOnError { }
                .ignoreElement()
        }

    /**
     * For a fromInfo connection whose socket is not yet stored, only the flag is set; exceptions
     * from close are dropped.
     */
    override fun stop() {
        stopped.set(true)
        try {
            socket?.close()
        } catch (ignored: Exception) {
        }
    }

    internal fun onConnectionDataReady(connectionData: ConnectionData) = connectionData.also {
        // The socket field is replaced so that isActive and stop() act on the connected socket.
        socket = connectionData.socket
        _source = connectionData.source
        _sink = connectionData.sink
    }

    internal data class ConnectionData(
        val socket: Socket,
        val source: BufferedSource,
        val sink: BufferedSink
    )
}
