// Stand-in for the set-top box (a device). It is not the box's software: a plain peer for the tests and the start
// command, built on the library's own server side (WifiDiscoveryServer advertises it, WifiConnectionListener accepts,
// one BoxSession per connection answers). Its screen is stdout. Port: system property box.port (default 16372),
// name: box.name.
package com.selnolix.stubs

import android.content.Context
import android.net.nsd.NsdServiceInfo
import com.selnolix.messaging.Session
import com.selnolix.messaging.messages.*
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.InputType
import com.selnolix.messaging.messages.model.exceptions.ErrorCode
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.network.DeviceInfoProvider
import com.selnolix.messaging.network.NetworkType
import com.selnolix.messaging.network.wifi.WifiConnectionListener
import com.selnolix.messaging.network.wifi.WifiDiscoveryServer
import com.selnolix.messaging.utils.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

class StandInBox(
    private val context: Context = RuntimeEnvironment.getApplication(),
    val name: String = System.getProperty("box.name", "Stand-in box"),
    val port: Int = Integer.getInteger("box.port", WifiConnectionListener.PORT)
) {
    val deviceId = "box-" + name.lowercase().replace(Regex("[^a-z0-9]+"), "-")
    val serviceName = ConnectionInfo.Id(NetworkType.Wifi.id + deviceId, deviceId, name).toString()

    private val sessions = CopyOnWriteArrayList<BoxSession>()
    private val acceptedTokens = HashSet<String>()
    private var lastSessionId = 0
    private val random = Random()
    private var listening: Disposable = Disposables.disposed()
    private val server = NetworkType.Wifi.newDiscoveryServer(context, object : DeviceInfoProvider {
        override val deviceId = this@StandInBox.deviceId
        override val deviceName = name
    })

    /** The code shown on the TV; a new one for each connection and each GenerateToken. */
    @Volatile var pairingCode = ""
        private set
    val connections: Int get() = sessions.size

    // the box's own text field
    @Volatile var inputActive = false
        private set
    @Volatile var inputText = ""
        private set
    /** the field's selection (start to end) */
    @Volatile var selection = 0 to 0
        private set

    /** While set, the box answers key, box-key and mouse events with an error. */
    @Volatile var refuseControls = false

    /** While set, the box answers the device's text changes with an error. */
    @Volatile var refuseInput = false

    private fun controlAnswer() = Message.Response().apply {
        if (refuseControls) error = Message.Response.Error(ErrorCode.General, "refused").also { show("control refused") }
    }

    /** What the stand-in network answers to a resolve: the loopback address and this box's port. */
    fun resolvedServiceInfo() = NsdServiceInfo().apply {
        serviceName = this@StandInBox.serviceName
        serviceType = WifiDiscoveryServer.DNS_TYPE
        host = InetAddress.getLoopbackAddress()
        port = this@StandInBox.port
    }

    fun start(): StandInBox {
        listening = WifiConnectionListener(port).observable
            .flatMapMaybe { c -> c.start().toSingleDefault(c).toMaybe().doOnError { show("connection failed: $it") }.onErrorComplete() }
            .observeOn(RxSchedulers.mainThreadImmediate)
            .subscribe { connection ->
                sessions += BoxSession().apply { setConnection(connection) }
                show("a device connected")
                newPairingCode()
            }
        awaitListening()
        server.start().blockingAwait()
        StandInNetwork.add(this)
        show("on the air as \"$name\", port $port")
        return this
    }

    fun stop() {
        server.stop()
        StandInNetwork.remove(this)
        listening.dispose()
        dropConnections()
    }

    /** The box drops every connection (the devices see their link close). */
    fun dropConnections() {
        sessions.forEach { it.setConnection(null) }
        sessions.clear()
    }

    /** Opens the text field (or reopens it) and tells the devices: StartInput. */
    fun startInput(text: String = "") {
        val restarting = inputActive
        inputActive = true
        inputText = text
        selection = text.length to text.length
        show("text field opened: \"$text\"")
        broadcast(StartInput().apply { this.restarting = restarting })
    }

    /** Changes the text field on the box's side and tells the devices: UpdateInputText.Broadcast. */
    fun setInputText(text: String) {
        inputText = text
        selection = text.length to text.length
        show("text field: \"$text\"")
        broadcast(UpdateInputText.Broadcast().apply {
            this.text = text
            selectionStart = text.length
            selectionEnd = text.length
        })
    }

    private fun finishInput() {
        inputActive = false
        show("text field closed: \"$inputText\"")
        broadcast(FinishInput())
    }

    private fun broadcast(message: Message) = sessions.forEach { it.send(message) }

    /** A device paired before: the box shows a code and keeps accepting it as a token it accepted. */
    fun pairedCode(): String = synchronized(acceptedTokens) { newPairingCode(); pairingCode.also { acceptedTokens += it } }

    private fun newPairingCode() {
        pairingCode = (1000 + random.nextInt(9000)).toString()
        show("pairing code: $pairingCode")
    }

    /** Every line the box has shown on its screen, oldest first. */
    val screen = CopyOnWriteArrayList<String>()

    private fun show(text: String) {
        screen += text
        println("[$name] " + if (text.length > 200) text.take(200) + "..." else text)
    }

    // The listener binds its port on its own thread; wait until it listens (a bind with SO_REUSEADDR then fails).
    private fun awaitListening() {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            try {
                ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress(port)) }
            } catch (e: IOException) {
                return
            }
            Thread.sleep(10)
        }
        error("box port $port not listening")
    }

    private inner class BoxSession : Session(context) {
        override fun onDisconnected() {
            sessions.remove(this)
        }

        override fun onUnhandledMessageReceived(message: Message) {
            if (message !is Message.Request) return
            val response = when (message) {
                is Connect.Request -> Connect.Response()
                is GenerateToken.Request -> GenerateToken.Response().also {
                    show("pairing requested by \"${message.deviceName}\"")
                    newPairingCode()
                }
                is Authentication.Request -> authenticate(message)
                is IsInputActive.Request -> IsInputActive.Response().apply { isActive = inputActive }
                is GetInputState.Request -> GetInputState.Response().apply {
                    inputType = InputType.Text
                    text = inputText
                    selectionStart = selection.first
                    selectionEnd = selection.second
                }
                is UpdateInputText.Request -> if (refuseInput) Message.Response().apply {
                    error = Message.Response.Error(ErrorCode.General, "refused").also { show("text refused") }
                } else Message.Response().also {
                    inputText = message.text
                    selection = message.selectionStart to message.selectionEnd
                    show("text field: \"${message.text}\"")
                }
                is PerformInputAction -> Message.Response().also { finishInput() }
                is KeyEvent -> controlAnswer().also {
                    show("KeyEvent key_code=${message.keyCode} action=${message.action} alt_key=${message.altKey} session=${message.sessionId}")
                }
                is ComigoKeyEvent -> controlAnswer().also { show("ComigoKeyEvent key=${message.key} session=${message.sessionId}") }
                is FlyMouseEvent -> controlAnswer().also {
                    show("FlyMouseEvent x_diff=${message.xDiff} y_diff=${message.yDiff} action=${message.action} session=${message.sessionId}")
                }
                else -> return
            }
            reply(message, response)
        }

        private fun authenticate(request: Authentication.Request): Message.Response = synchronized(acceptedTokens) {
            val token = request.token
            if (token.isEmpty() || (token != pairingCode && token !in acceptedTokens)) {
                show("authentication refused")
                return Authentication.error()
            }
            acceptedTokens += token
            id = ++lastSessionId
            show("device \"${request.deviceId}\" signed in, session $id")
            Authentication.Response().apply { sessionId = id }
        }
    }
}
