/*
 * Holds one connection at a time, wraps it in a MessageHandler and sends a keep-alive request
 * every ten seconds while the connection is set. Requests get ids from a counter and park their
 * SingleEmitter in callbacks until a Response with the same id arrives. handleMessage routes
 * responses, class subscribers and keep-alive traffic, and anything left over goes to
 * onUnhandledMessageReceived. setConnection always releases the previous connection first, which
 * fails every pending request with IOException. Events from a handler that is no longer current
 * are ignored.
 */
package com.selnolix.messaging

import android.content.Context
import android.util.SparseArray
import com.selnolix.messaging.messages.KeepAlive
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.exceptions.ServerException
import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class Session(private val context: Context) {
    protected var id: Int = UNDEFINED_SESSION_ID
    private var handler: MessageHandler? = null
    private var connection: Connection? = null
    /**
     * SendAction steps this by 2, so assigned ids run 2, 4, 6; it is not reset when the connection
     * changes.
     */
    protected val requestIdCounter = AtomicInteger()
    /**
     * Keyed by request id. An entry is removed when its response arrives, when its Single is
     * disposed, or in releaseConnection.
     */
    private val callbacks = SparseArray<SingleEmitter<Message.Response>>()
    private val classCallbacks: MutableMap<Class<out Message>, PublishSubject<Message>> = HashMap()
    private var keepAliveDisposable: Disposable = Disposables.disposed()

    val isActive get() = connection?.isActive == true

    private val handlerCallback = object : MessageHandler.Callback {
        override fun onDisconnected(handler: MessageHandler, throwable: Throwable) {
            // Comparing with the current handler ignores a late disconnect from a replaced
            // handler, so it cannot tear down the newer connection.
            if (handler == this@Session.handler) {
                setConnection(null)
            }
        }

        override fun onPacketReceived(handler: MessageHandler, message: Message) {
            if (handler != this@Session.handler) return
            handleMessage(message)
        }
    }

    private inner class SendAction(val request: Message.Request) : SingleOnSubscribe<Message.Response> {
        override fun subscribe(emitter: SingleEmitter<Message.Response>) {
            // Fails the Single at once when there is no connection, instead of leaving it pending.
            val messageHandler = handler ?: run {
                emitter.onError(IllegalStateException("messageHandler == null"))
                return@subscribe
            }
            val request = request.apply {
                // A request that already carries an id keeps it; otherwise the first two requests
                // get 2 and 4.
                if (requestId == Message.NON_REQUEST_ID) {
                    requestId = requestIdCounter.addAndGet(2)
                }
            }
            val requestId = request.requestId
            callbacks.put(requestId, emitter)
            // Disposing the Single drops its entry, so a late response counts as unanswered and
            // goes on to class subscribers or onUnhandledMessageReceived.
            emitter.setCancellable {
                callbacks.remove(requestId)
            }
            messageHandler.send(request)
        }
    }

    protected open fun onDisconnected() {}
    protected open fun onUnhandledMessageReceived(message: Message) {}

    protected open fun releaseConnection() {
        id = UNDEFINED_SESSION_ID
        keepAliveDisposable.dispose()
        handler?.let {
            handler = null
            it.stop()
        }
        // Walking backwards keeps the indexes valid while each emitter's cancellable removes its
        // own entry during onError.
        for (i in callbacks.size() - 1 downTo 0) {
            callbacks.valueAt(i).onError(IOException("Disconnected"))
        }
        callbacks.clear()
        // onDisconnected runs only when a connection was held, so repeated releases notify once.
        connection?.let {
            connection = null
            it.stop()
            onDisconnected()
        }
    }

    fun reply(request: Message.Request, response: Message.Response) {
        val messageHandler = handler ?: return
        // The response takes the request's id so the peer can match it to its pending request.
        response.requestId = request.requestId
        messageHandler.send(response)
    }

    fun send(message: Message) {
        handler?.send(message)
    }

    /**
     * Subscribing on the main thread keeps SendAction's use of the unsynchronized SparseArray on
     * the thread where responses are handled.
     */
    protected fun sendRequestInternal(request: Message.Request): Single<Message.Response> =
        Single.create(SendAction(request))
            .subscribeOn(RxSchedulers.mainThreadImmediate)

    fun setConnection(connection: Connection?) {
        // Releasing first means setConnection(null) only tears down, and a new connection fails
        // the requests pending on the old one.
        releaseConnection()
        connection?.let {
            this.connection = it
            handler = MessageHandler(context, it, handlerCallback).apply {
                start()
            }
            keepAliveDisposable = scheduleKeepAliveRunnable()
        }
    }

    fun <T : Message> getObservable(clazz: KClass<T>): Observable<T> = getObservable(clazz.java)

    fun <T : Message> getObservable(clazz: Class<T>): Observable<T> {
        // One PublishSubject per exact class, created on first request and kept for the session's
        // lifetime.
        val callback = classCallbacks.getOrPut(clazz) {
            PublishSubject.create<Message>()
        }
        return callback.cast(clazz)
    }

    private fun handleMessage(message: Message) {
        var handled = when (message) {
            is Message.Response -> {
                handleResponse(message)
            }
            else -> false
        }

        // The lookup uses the exact runtime class, so subscribers to a superclass receive nothing.
        // A response can reach both its pending request and class subscribers.
        classCallbacks[message.javaClass]?.let {
            it.onNext(message)
            handled = true
        }

        when {
            // Keep-alive requests are answered even if subscribers also saw them; keep-alive
            // responses are dropped silently.
            message is KeepAlive.Request -> reply(message, KeepAlive.Response())
            message is KeepAlive.Response || handled -> null
            else -> onUnhandledMessageReceived(message)
        }
    }

    private fun handleResponse(response: Message.Response): Boolean {
        val callback = callbacks.get(response.requestId)
        if (callback != null) {
            callbacks.remove(response.requestId)
            val exception = if (!response.isSuccessful()) {
                response.error?.run { ServerException(code, message) }
            } else {
                null
            }
            when {
                exception != null -> callback.onError(exception)
                else -> callback.onSuccess(response)
            }
            return true
        }
        return false
    }

    private fun scheduleKeepAliveRunnable(): Disposable {
        // The zero initial delay sends the first keep-alive at once on connect, then one every 10
        // seconds until releaseConnection disposes it.
        return Observable
            .interval(0, 10, TimeUnit.SECONDS, RxSchedulers.mainThreadImmediate)
            .subscribe { send(KeepAlive.Request()) }
    }

    companion object {
        const val UNDEFINED_SESSION_ID = -1
    }
}
