/*
 * Pushes every changed LiveData value into the wrapped ObservableEmitter, rejecting null through
 * the parameter check; it never completes the stream.
 */
package com.selnolix.mobile.app.ui;

import androidx.lifecycle.Observer;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {
    final ObservableEmitter emitter;

    public LiveDataObserver(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public final void onChanged(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onNext(it);
    }
}
