package com.selnolix.messaging.utils.rx

import android.os.Handler

import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

/**
 * A task posted to the handler that can be cancelled: dispose() removes it from the handler and
 * keeps it from running.
 */
internal class MainThreadAction(
    private val handler: Handler,
    private val delegate: Runnable
) : Runnable, Disposable {
  @Volatile
  private var disposed = false

  override fun run() {
    if (disposed) return
    try {
      delegate.run()
    } catch (t: Throwable) {
      RxJavaPlugins.onError(t)
    }
  }

  override fun dispose() {
    disposed = true
    handler.removeCallbacks(this)
  }

  override fun isDisposed(): Boolean = disposed
}
