package com.selnolix.messaging

import com.selnolix.messaging.messages.Authentication
import com.selnolix.messaging.messages.Connect
import com.selnolix.messaging.messages.IsInputActive
import com.selnolix.messaging.messages.KeepAlive
import com.selnolix.messaging.messages.StartInput
import com.selnolix.messaging.messages.UpdateInputText
import com.selnolix.messaging.messages.model.exceptions.ErrorCode
import com.selnolix.messaging.messages.model.exceptions.ServerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class SessionTest : BoxTest() {
    @Test
    fun requestsGetTheirResponsesByRequestIdAndKeepAliveIsAnswered() {
        val session = connected()
        val connect = session.request(Connect.Request()).test()
        val active = session.request(IsInputActive.Request()).test()
        val keepAlive = session.request(KeepAlive.Request()).test()
        pumpUntil { listOf(connect, active, keepAlive).all { it.valueCount() == 1 } }
        assertTrue(connect.values()[0] is Connect.Response)
        assertTrue(active.values()[0] is IsInputActive.Response)
        assertTrue(keepAlive.values()[0] is KeepAlive.Response)
        // Three distinct ids show that each request got its own id and the response carrying it.
        assertEquals(3, listOf(connect, active, keepAlive).map { it.values()[0].requestId }.toSet().size)
    }

    @Test
    fun otherMessagesReachTheirTypesSubscribers() {
        val session = connected()
        val starts = session.getObservable(StartInput::class).test()
        val texts = session.getObservable(UpdateInputText.Broadcast::class.java).test()
        box.startInput()
        box.setInputText("hello")
        pumpUntil { starts.valueCount() == 1 && texts.valueCount() == 1 }
        assertEquals("hello", texts.values()[0].text)
        // The box set its field active in startInput, so the session reports input as active.
        assertTrue((session.request(IsInputActive.Request()).await() as IsInputActive.Response).isActive)
    }

    @Test
    fun errorResponseFailsTheRequestWithServerException() {
        val session = connected()
        val wrong = Authentication.Request().apply { deviceId = "phone"; token = "0" }
        // A pairing code always has four digits and "0" was never accepted, so the box refuses it.
        val error = session.request(wrong).awaitError() as ServerException
        assertEquals(ErrorCode.Authentication, error.code)
        assertEquals("authentication failed", error.result)
        val right = Authentication.Request().apply { deviceId = "phone"; token = box.pairingCode }
        // The box made a new pairing code when it took this connection, so that code is accepted
        // and gives a session id.
        assertTrue((session.request(right).await() as Authentication.Response).sessionId > 0)
    }

    @Test
    fun droppedConnectionFailsPendingRequests() {
        val session = connected()
        // the box answers only when the main looper runs, so the request is still pending when it drops the link
        val pending = session.request(Connect.Request()).test()
        box.dropConnections()
        pumpUntil { pending.errorCount() == 1 }
        assertTrue(pending.errors()[0] is IOException)
        // Losing the link also leaves the session inactive.
        assertTrue(!session.isActive)
    }
}
