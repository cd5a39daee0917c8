/*
 * Wraps a LiveData as an Observable for the connections stream. Subscribing attaches a
 * LiveDataObserver with observeForever and registers a LiveDataRemover, so the observer is dropped
 * when the subscription ends.
 */
package com.selnolix.mobile.app.ui;

import androidx.lifecycle.LiveData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataEmitter implements ObservableOnSubscribe {
    final LiveData data;

    public LiveDataEmitter(LiveData liveData) {
        this.data = liveData;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        LiveDataObserver observer = new LiveDataObserver(emitter);
        // Runs on the subscribing thread, so callers pin subscription to the main scheduler.
        this.data.observeForever(observer);
        emitter.setCancellable(new LiveDataRemover(this.data, observer));
    }
}
