package app.session

import android.content.Context
import com.selnolix.messaging.messages.Authentication
import com.selnolix.messaging.messages.Connect
import com.selnolix.messaging.messages.GenerateToken
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArraySet
import com.selnolix.messaging.Session as MessagingSession

/**
 * The app's session with one box: [connect] after setConnection, [authorize] with a token (the
 * session id the box answers with is kept and sent with every client request), [logout], [reset].
 * Listeners are told [Listener.onClosed] on the main thread whenever the connection is dropped.
 */
class Session(
    context: Context,
    private val deviceId: String,
    private val deviceName: String
) : MessagingSession(context) {

    interface Listener {
        fun onClosed()
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun connect(): Completable = request(Connect.Request()).ignoreElement()

    /**
     * Authenticates this phone with the token; on success the box's session id is kept.
     */
    fun authorize(token: String): Completable =
        request(Authentication.Request().also {
            it.deviceId = deviceId
            it.token = token
        })
            .cast(Authentication.Response::class.java)
            .doOnSuccess { id = it.sessionId }
            .ignoreElement()

    /**
     * Drops the session id and asks the box for a new pairing token, which the box shows.
     */
    fun logout(): Completable =
        Completable.defer {
            id = UNDEFINED_SESSION_ID
            request(GenerateToken.Request().also {
                it.deviceId = deviceId
                it.deviceName = deviceName
            }).ignoreElement()
        }

    /**
     * Closes the connection; the session id is dropped with it.
     */
    fun reset() {
        setConnection(null)
    }

    /**
     * Sends a request and waits for its response; a client request carries the session id.
     */
    fun request(request: Message.Request): Single<Message.Response> {
        if (request is Message.ClientRequest) {
            request.sessionId = id
        }
        return sendRequestInternal(request)
    }

    override fun onDisconnected() {
        super.onDisconnected()
        RxSchedulers.mainThreadImmediate.scheduleDirect {
            listeners.forEach { it.onClosed() }
        }
    }
}
