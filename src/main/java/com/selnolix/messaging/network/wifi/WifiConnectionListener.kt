/*
 * Accepts inbound TCP connections on a port and emits each one as a WifiConnection. acceptSockets
 * binds a server socket on all interfaces on a dedicated single thread and loops on accept,
 * emitting client sockets until it is disposed. CloseSocket closes the current server socket on
 * disposal so that a blocked accept returns. observable maps sockets to connections and shares one
 * accept loop among all subscribers.
 */
package com.selnolix.messaging.network.wifi

import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.network.ConnectionListener
import com.selnolix.messaging.utils.rx.RxSchedulers

import io.reactivex.Observable

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

import io.reactivex.functions.Cancellable

import io.reactivex.internal.schedulers.RxThreadFactory

class WifiConnectionListener(private val port: Int = PORT) : ConnectionListener {

    companion object {
        const val PORT = 16372
        private val TAG = WifiConnectionListener::class.simpleName
        private val threadFactory = RxThreadFactory(TAG)
    }

    /**
     * A single thread hosts the blocking accept loop.
     */
    private val scheduler by lazy {
        RxSchedulers.singleThreadScheduler(threadFactory)
    }

    private fun acceptSockets(): Observable<Socket> =
        Observable.create<Socket> { emitter ->
            val closeSocket = closeSocket()
            // On disposal the server socket is closed, which makes a blocked accept throw so the
            // loops can see isDisposed.
            emitter.setCancellable(closeSocket)
            // Rebinds the server socket after any failure until the emitter is disposed
            while (!emitter.isDisposed) {
                try {
                    ServerSocket().use { socket ->
                        socket.reuseAddress = true
                        socket.bind(InetSocketAddress(InetAddress.getByName("0.0.0.0"), port))
                        // This is updated on every rebind so that cancel closes the socket
                        // currently listening.
                        closeSocket.socket = socket
                        while (!emitter.isDisposed) {
                            val clientSocket = socket.accept() ?: break
                            emitter.onNext(clientSocket)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }.subscribeOn(scheduler)

    /**
     * share() runs one accept loop for all subscribers, starting it at the first subscription and
     * disposing it after the last one leaves.
     */
    override val observable: Observable<Connection> =
        acceptSockets().map<Connection> { socket -> WifiConnection.fromSocket(socket) }
            .doOnSubscribe { }
            .doOnDispose { }
            .share()

    private fun closeSocket() = CloseSocket()

    /**
     * socket is null until the first bind, so a cancel before then does nothing.
     */
    private class CloseSocket : Cancellable {
        var socket: ServerSocket? = null
        override fun cancel() {
            try {
                socket?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
