/*
 * Checks the wire format and the message writer and reader. A raw socket sends a gzip-compressed
 * JSON request with a four-byte length prefix and reads packets until the matching response. A
 * writer and reader pair then carry a 200,000-character text to the box and read it back in a
 * later response.
 */
package com.selnolix.messaging

import com.selnolix.messaging.messages.Connect
import com.selnolix.messaging.messages.GetInputState
import com.selnolix.messaging.messages.UpdateInputText
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.base.unpack
import com.selnolix.messaging.network.NetworkType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class WireTest : BoxTest() {
    @Test
    fun eachMessageIsALengthPrefixedGzipPacket() {
        Socket("127.0.0.1", box.port).use { socket ->
            val request = """{"@class":"com.selnolix.messaging.messages.Connect${'$'}Request","request_id":6}"""
            // The JSON is compressed first; its compressed size is what goes in the length prefix.
            val packet = ByteArrayOutputStream().also { GZIPOutputStream(it).use { gz -> gz.write(request.toByteArray()) } }
            DataOutputStream(socket.getOutputStream()).apply { writeInt(packet.size()); write(packet.toByteArray()) }
            val input = DataInputStream(socket.getInputStream())
            val reply = Single.fromCallable {
                // The box may send other packets first, so packets are read until the Connect
                // response.
                generateSequence {
                    val bytes = ByteArray(input.readInt()).also { input.readFully(it) }
                    GZIPInputStream(bytes.inputStream()).readBytes().toString(Charsets.UTF_8)
                }.first { "Connect\$Response" in it }
            }.subscribeOn(Schedulers.io()).await()
            assertEquals(6, (reply.unpack() as Connect.Response).requestId)
        }
    }

    @Test
    fun writerAndReaderCarryLargeMessagesOverAConnection() {
        val connection = NetworkType.Wifi.newConnection(context, boxInfo())
        connection.start().blockingAwait()
        val received = CopyOnWriteArrayList<Message>()
        val writer = MessageWriter(context, connection, object : MessageWriter.Callback {
            // Any disconnect during the exchange fails the test.
            override fun onDisconnected(throwable: Throwable) = throw AssertionError(throwable)
        })
        val reader = MessageReader(context, connection, object : MessageReader.Callback {
            override fun onDisconnected(throwable: Throwable) = throw AssertionError(throwable)
            override fun onPacketReceived(message: Message) { received += message }
        })
        writer.start(); reader.start()
        val random = Random(1)
        // Seed 1 makes the 200,000 random letters the same on every run.
        val text = String(CharArray(200_000) { 'a' + random.nextInt(26) })
        writer.send(UpdateInputText.Request().apply { this.text = text; requestId = 2 })
        writer.send(GetInputState.Request().apply { requestId = 4 })
        // The box stores the text from the first request and returns it in the GetInputState
        // response, so the second request must be handled after the first.
        pumpUntil { received.any { it is GetInputState.Response } }
        assertEquals(text, received.filterIsInstance<GetInputState.Response>().single().text)
        // Writer and reader stop before the connection they use.
        writer.stop(); reader.stop(); connection.stop()
    }
}

