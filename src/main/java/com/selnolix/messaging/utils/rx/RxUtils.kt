/*
 * Adds retry-after-delay to Completable and Single through retryWhen. Each error either waits on a
 * timer and then resubscribes, or ends the chain. The counter is created each time the result is
 * subscribed, so separate subscriptions count separately.
 */
package com.selnolix.messaging.utils.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

fun Completable.retryWithDelay(
    count: Int = -1,
    delay: Long,
    unit: TimeUnit,
    scheduler: Scheduler = RxSchedulers.threadPool
): Completable = retryWhen { errors ->
  val counter = AtomicInteger()
  // The counter counts attempts. With count = 3, the first two errors are retried and the third is
  // passed on. Count 0 behaves like 1, and the default of -1 retries forever.
  errors.flatMap { error ->
    if (count >= 0 && counter.incrementAndGet() >= count) {
      Flowable.error<Any>(error)
    } else {
      Flowable.timer(delay, unit, scheduler)
    }
  }
}

fun <T> Single<T>.retryWithDelay(
    count: Int = -1,
    delay: Long,
    unit: TimeUnit,
    scheduler: Scheduler = RxSchedulers.threadPool
): Single<T> = retryWhen { errors ->
  val counter = AtomicInteger()
  // Counting works the same as in the Completable version above, and the error passed on is the
  // one from the final attempt.
  errors.flatMap { error ->
    if (count >= 0 && counter.incrementAndGet() >= count) {
      Flowable.error<Any>(error)
    } else {
      Flowable.timer(delay, unit, scheduler)
    }
  }
}
