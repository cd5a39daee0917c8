package com.selnolix.messaging.network.wifi

import android.net.nsd.NsdServiceInfo

import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.utils.rx.RxSchedulers

import i6.c_2
import i6.d_2
import i6.j_2

import io.reactivex.Completable
import io.reactivex.Single

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Built only through the factories, so exactly one of socket and connectionInfo is set.
 */
class WifiConnection private constructor(
    private var socket: Socket? = null,
    private val connectionInfo: WifiConnectionInfo? = null
) : Connection {

    private lateinit var _source: d_2
    private lateinit var _sink: c_2
    override val sink: c_2
        get() = _sink
    override val source: d_2
        get() = _source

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
                // Gives up connecting after 3 seconds, passed as 3000 ms.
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
            val source = j_2.b(j_2.i(socket))
            source.c().d(15, TimeUnit.SECONDS)
            val sink = j_2.a(j_2.f(socket))
            sink.c().d(15, TimeUnit.SECONDS)
            emitter.onSuccess(ConnectionData(socket, source, sink))
        }

    override fun isActive(): Boolean = socket?.isConnected ?: false

    /**
     * A second call to start(), or a call after stop(), returns an error instead of connecting
     * again.
     */
    override fun start(): Completable =
        Completable.defer {
            when {
                // Checked before started, so a stopped connection reports being stopped even if it
                // was started.
                stopped.get() -> IllegalStateException(
                    "Connection is already stopped"
                )
                // getAndSet marks the connection started even when the next check fails, so a
                // retry still fails.
                started.getAndSet(true) -> IllegalStateException(
                    "You can start connection only once"
                )
                connectionInfo == null && socket == null -> IllegalArgumentException(
                    "Invalid arguments: socket || info must be not null"
                )
                else -> null
            }?.let { return@defer Completable.error(it) }

            when (val socket = socket) {
                // connectionInfo is non-null here because the check above rejects both being null.
                null -> initSocket(connectionInfo!!.serviceInfo)
                else -> Single.just(socket)
            }.flatMap { socket -> initConnectionData(socket) }
                .w(RxSchedulers.threadPool)
                .doOnSubscribe { }
                .f { stop() }
                .i { connectionData -> onConnectionDataReady(connectionData) }
                .doOnError { }
                .o()
        }

    override fun stop() {
        // Set before closing, so a start() arriving later fails even if close throws.
        stopped.set(true)
        try {
            socket?.close()
        } catch (ignored: Exception) {
        }
    }

    /**
     * sink and source are lateinit, so reading them before this runs throws.
     */
    internal fun onConnectionDataReady(connectionData: ConnectionData) = connectionData.also {
        socket = connectionData.socket
        _source = connectionData.source
        _sink = connectionData.sink
    }

    internal data class ConnectionData(
        val socket: Socket,
        val source: d_2,
        val sink: c_2
    )
}
