/*
 * Runs Rx work on the Android main thread through one Handler that all instances share. In
 * immediate mode, undelayed work that is already on the main thread runs inline instead of being
 * posted.
 */
package com.selnolix.messaging.utils.rx

import android.os.Handler
import android.os.Looper

import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.concurrent.TimeUnit

/**
 * Workers created here receive the same shared handler, so they all post to the same queue.
 */
internal class MainThreadScheduler(
    private val immediate: Boolean
) : Scheduler() {
  companion object {
    private val handler = Handler(Looper.getMainLooper())
  }

  override fun createWorker(): MainThreadWorker {
    return MainThreadWorker(immediate, handler)
  }

  override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
    when {
      // Example: immediate is true, delay is 0 and the caller is on the main thread. The runnable
      // completes before this returns, and the returned Disposable is already disposed, so
      // disposing it has no effect.
      immediate && delay <= 0 && Thread.currentThread() === handler.looper.thread -> {
        run.run()
        return Disposables.disposed()
      }
      else -> {
        val action = MainThreadAction(handler, run)
        handler.postDelayed(action, unit.toMillis(delay))
        return action
      }
    }
  }
}
