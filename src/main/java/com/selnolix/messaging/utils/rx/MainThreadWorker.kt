/*
 * Schedules a single Worker's tasks on the handler passed in. Each posted message carries this
 * worker as its token, so dispose can remove all of its pending messages at once. After disposal,
 * new work is ignored.
 */
package com.selnolix.messaging.utils.rx

import android.os.Handler
import android.os.Message

import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.concurrent.TimeUnit

internal class MainThreadWorker(
    private val immediate: Boolean,
    private val handler: Handler
) : Scheduler.Worker() {
  private var disposed = false

  override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
    when {
      // After dispose, the runnable is dropped and an already-disposed handle is returned.
      disposed -> return Disposables.disposed()
      immediate && delay <= 0L && Thread.currentThread() === handler.looper.thread -> {
        run.run()
        return Disposables.disposed()
      }
      else -> {
        val action = MainThreadAction(handler, run)
        val message = Message.obtain(handler, action)
        // The worker set as message.obj is the token that removeCallbacksAndMessages(this) matches
        // in dispose.
        message.obj = this
        handler.sendMessageDelayed(message, unit.toMillis(delay))
        return action
      }
    }
  }

  override fun dispose() {
    disposed = true
    // This only removes queued messages; a task that is already running is not interrupted.
    handler.removeCallbacksAndMessages(this)
  }

  override fun isDisposed(): Boolean {
    return disposed
  }
}
