/*
 * Serializes outgoing Messages onto the connection's sink as length-prefixed compressed packets.
 * send pushes into a BehaviorSubject, and after start, flatMapCompletable turns each message into
 * a write that runs on a dedicated single thread, so writes never interleave. The first write
 * failure ends the pipeline and is reported to onDisconnected on the main thread. After that, or
 * after stop, send drops messages. Messages sent before start are dropped too, because the
 * disposable starts out disposed.
 */
package com.selnolix.messaging

import android.content.Context
import android.text.format.Formatter
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.utils.CompressUtils
import com.selnolix.messaging.utils.rx.RxSchedulers
import com.selnolix.messaging.utils.shortenedValues
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean

class MessageWriter(
    private val context: Context,
    private val connection: Connection,
    private val callback: Callback
) {
    interface Callback {
        fun onDisconnected(throwable: Throwable)
    }

    private val started = AtomicBoolean()
    private var disposable: Disposable = Disposables.disposed()
    /**
     * BehaviorSubject replays its latest item to a new subscriber, but send ignores everything
     * before start, so the subscription sees only messages sent afterwards.
     */
    private val subject: BehaviorSubject<Message> by lazy { BehaviorSubject.create<Message>() }

    private val scheduler by lazy { RxSchedulers.singleThreadScheduler(threadFactory) }

    fun start() {
        if (started.getAndSet(true)) {
            throw IllegalStateException("You can start message writer only once")
        }
        disposable = subject
            .flatMapCompletable { handleMessage(it) }
            .observeOn(RxSchedulers.mainThreadImmediate)
            .subscribe({}, { callback.onDisconnected(it) })
    }

    fun stop() = disposable.dispose()

    private fun handleMessage(message: Message): Completable {
        // fromCallable discards the sink returned by apply; only completion or a thrown error
        // matters.
        return Completable.fromCallable {
            val text = message.pack()
            val bytes = text.toByteArray()
            val compressed = with(CompressUtils) { bytes.compressed() }
            if (message.isLoggable()) {
                val size = Formatter.formatFileSize(context, compressed.size.toLong())
                val value = text.shortenedValues()
                val ratio = compressed.size * 100 / bytes.size
                "sending message ($size, $ratio): $value"
            }
            // Length-prefixed compressed packet
            connection.sink.apply {
                // writeInt puts out a four-byte big-endian length, which MessageReader reads back
                // with readInt before reading that many bytes.
                writeInt(compressed.size)
                write(compressed)
                // flush pushes each packet out at once instead of leaving it buffered until later
                // messages fill the sink.
                flush()
            }
        }.subscribeOn(scheduler)
    }

    fun send(message: Message?) {
        if (disposable.isDisposed || message == null) return
        subject.onNext(message)
    }

    companion object {
        private val TAG = MessageWriter::class.java.simpleName
        internal val threadFactory = RxThreadFactory(TAG)
    }
}
