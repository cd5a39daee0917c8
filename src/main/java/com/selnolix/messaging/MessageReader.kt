/*
 * Reads length-prefixed compressed packets from the connection's source on a dedicated single
 * thread, decodes each one into a Message and delivers it on the main thread. The loop runs inside
 * Observable.create until the subscription is disposed, and disposing closes the source. Any read,
 * decompression or decoding exception ends the stream and reaches onDisconnected. Text that unpack
 * cannot turn into a Message is skipped rather than treated as an error.
 */
package com.selnolix.messaging

import android.content.Context
import android.text.format.Formatter
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.base.unpack
import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.utils.CompressUtils
import com.selnolix.messaging.utils.rx.RxSchedulers
import com.selnolix.messaging.utils.shortenedValues
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Cancellable
import io.reactivex.internal.schedulers.RxThreadFactory
import okio.Buffer
import okio.Source
import java.util.concurrent.atomic.AtomicBoolean

class MessageReader(
    private val context: Context,
    private val connection: Connection,
    private val callback: Callback
) {
    interface Callback {
        fun onDisconnected(throwable: Throwable)
        fun onPacketReceived(message: Message)
    }

    private val started = AtomicBoolean()
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Created lazily, so the thread appears only when start subscribes; threadFactory names its
     * threads after this class.
     */
    private val scheduler by lazy { RxSchedulers.singleThreadScheduler(threadFactory) }

    fun start() {
        if (started.getAndSet(true)) {
            throw IllegalStateException("You can start message reader only once")
        }
        disposable = trackMessages()
            .observeOn(RxSchedulers.mainThreadImmediate)
            .subscribe({ callback.onPacketReceived(it) }, { callback.onDisconnected(it) })
    }

    /**
     * Disposing runs the cancellable set in trackMessages, which closes the source. Before start
     * this does nothing, because the initial disposable is already disposed.
     */
    fun stop() = disposable.dispose()

    private fun trackMessages(): Observable<Message> {
        return Observable.create<Message> {
            val packet = Buffer()
            val source = connection.source
            // Closing the source on cancel is what interrupts a blocked readInt or readFully,
            // because the isDisposed check only runs between packets.
            it.setCancellable(closeSource(source))
            while (!it.isDisposed) {
                // Each packet is a compressed message prefixed with its length
                source.readFully(packet, source.readInt().toLong())
                // readByteArray drains the buffer, so it is empty again before the next packet's
                // readFully appends to it.
                val compressed = packet.readByteArray()
                val bytes = with(CompressUtils) { compressed.decompressed() }
                val text = bytes.toString(Charsets.UTF_8)
                val message = text.unpack()
                if (message == null || message.isLoggable()) {
                    val name = if (message == null) "unknown " else ""
                    val size = Formatter.formatFileSize(context, compressed.size.toLong())
                    // Integer percentage of compressed size over raw size, e.g. 300 compressed
                    // bytes from 1200 raw bytes gives 25.
                    val ratio = compressed.size * 100 / bytes.size
                    val content = text.shortenedValues()
                    "${name}message ($size, $ratio): $content"
                }
                // A null result from unpack is only logged, so an unknown message type does not
                // end the stream.
                if (message != null) {
                    it.onNext(message)
                }
            }
        }.subscribeOn(scheduler)
    }

    /**
     * Exceptions thrown by close are swallowed, so a failure to close does not surface from
     * cancellation.
     */
    private fun closeSource(source: Source) = Cancellable {
        try {
            source.close()
        } catch (e: Exception) {
        }
    }

    companion object {
        private val TAG = MessageReader::class.java.simpleName
        internal val threadFactory = RxThreadFactory(TAG)
    }
}
