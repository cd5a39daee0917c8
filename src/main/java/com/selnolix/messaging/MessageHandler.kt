/*
 * Pairs a MessageReader and a MessageWriter over one Connection and passes their events to a
 * single Callback, tagged with this handler. A disconnect from either side stops both sides before
 * the callback hears of it, so a failed read also ends writing, and the reverse. Incoming messages
 * pass straight through to the callback, and send hands outgoing ones to the writer. start may run
 * only once per instance, while stop may be called repeatedly.
 */
package com.selnolix.messaging

import android.content.Context
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.network.Connection
import java.util.concurrent.atomic.AtomicBoolean

class MessageHandler(context: Context, connection: Connection, private val callback: Callback) {
    interface Callback {
        fun onDisconnected(handler: MessageHandler, throwable: Throwable)
        fun onPacketReceived(handler: MessageHandler, message: Message)
    }

    private val writerCallback = object : MessageWriter.Callback {
        override fun onDisconnected(throwable: Throwable) {
            stop()
            callback.onDisconnected(this@MessageHandler, throwable)
        }
    }

    private val readerCallback = object : MessageReader.Callback {
        override fun onDisconnected(throwable: Throwable) {
            stop()
            callback.onDisconnected(this@MessageHandler, throwable)
        }

        override fun onPacketReceived(message: Message) {
            callback.onPacketReceived(this@MessageHandler, message)
        }
    }

    private val started = AtomicBoolean()
    private val writer = MessageWriter(context, connection, writerCallback)
    private val reader = MessageReader(context, connection, readerCallback)

    fun send(message: Message) = writer.send(message)

    fun start() {
        // getAndSet checks and sets the flag in one atomic step, so two concurrent callers cannot
        // both start the reader and writer.
        if (started.getAndSet(true)) {
            throw IllegalStateException("You can start message handler only once")
        }
        reader.start()
        writer.start()
    }

    fun stop() {
        reader.stop()
        writer.stop()
    }

    companion object {
        private val TAG = MessageHandler::class.java.simpleName
    }
}
