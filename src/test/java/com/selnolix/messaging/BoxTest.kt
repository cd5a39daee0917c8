package com.selnolix.messaging

import android.content.Context
import android.os.Looper
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.network.NetworkType
import com.selnolix.messaging.network.wifi.WifiConnectionInfo
import com.selnolix.stubs.StandInBox
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** Tests run against a stand-in box on loopback; the main looper (where sessions work) is pumped by hand. */
@RunWith(RobolectricTestRunner::class)
abstract class BoxTest {
    val context: Context get() = RuntimeEnvironment.getApplication()
    lateinit var box: StandInBox
    private val sessions = ArrayList<ClientSession>()

    @Before
    fun startBox() {
        // a link closed under a reader or writer is reported to RxJava's global handler: keep that quiet
        RxJavaPlugins.setErrorHandler { if (it.cause !is IOException && it.cause !is IllegalStateException) it.printStackTrace() }
        box = StandInBox(context, "Living room", 16401).start()
    }

    @After
    fun stopAll() {
        sessions.forEach { it.setConnection(null) }
        box.stop()
    }

    fun boxInfo(b: StandInBox = box) = WifiConnectionInfo(b.resolvedServiceInfo())

    /** A client session on a WifiConnection to the box, once the box has taken the connection. */
    fun connected(): ClientSession {
        val connection = NetworkType.Wifi.newConnection(context, boxInfo())
        connection.start().blockingAwait()
        val before = box.connections
        return ClientSession(context).also {
            it.setConnection(connection)
            sessions += it
            pumpUntil { box.connections > before }
        }
    }

    class ClientSession(context: Context) : Session(context) {
        fun request(request: Message.Request) = sendRequestInternal(request)
    }
}

fun pumpUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

fun <T : Any> Single<T>.await(): T = test().also { t -> pumpUntil { t.valueCount() + t.errorCount() > 0 } }
    .assertNoErrors().values()[0]

fun Single<*>.awaitError(): Throwable = test().also { t -> pumpUntil { t.valueCount() + t.errorCount() > 0 } }
    .assertNoValues().errors()[0]
