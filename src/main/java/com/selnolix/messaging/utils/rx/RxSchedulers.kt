/*
 * Holds the app's shared schedulers: an inline-capable main-thread scheduler, a main-thread
 * scheduler that always posts, and a four-thread pool. It also creates single-thread schedulers on
 * demand.
 */
package com.selnolix.messaging.utils.rx

import io.reactivex.Scheduler

import io.reactivex.schedulers.Schedulers

import io.reactivex.internal.schedulers.RxThreadFactory

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

object RxSchedulers {
  val mainThreadImmediate: Scheduler = MainThreadScheduler(true)
  val mainThreadAlwaysPost: Scheduler = MainThreadScheduler(false)
  /**
   * The pool is fixed at four threads, so a fifth concurrent task waits in the queue.
   */
  val threadPool: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4, RxThreadFactory("Thread Pool")))

  /**
   * Each call creates a new executor, so callers that need one shared thread must keep the
   * returned Scheduler.
   */
  fun singleThreadScheduler(threadFactory: ThreadFactory): Scheduler {
    return Schedulers.from(Executors.newSingleThreadExecutor(threadFactory))
  }
}
