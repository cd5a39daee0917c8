/*
 * Relays each LiveData update to the Rx emitter as onNext; a null update fails the parameter
 * check, and nothing here completes the stream.
 */
package com.selnolix.mobile.app.ui;

import androidx.lifecycle.Observer;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedLiveDataObserver implements Observer {
    final ObservableEmitter emitter;

    public TrackedLiveDataObserver(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public final void onChanged(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.emitter.onNext(it);
    }
}
