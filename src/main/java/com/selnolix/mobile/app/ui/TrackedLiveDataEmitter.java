/*
 * Makes a LiveData observable for connectCompletable's read of stored auth entries. Each
 * subscriber gets a TrackedLiveDataObserver attached forever, and a TrackedLiveDataRemover
 * detaches it on disposal.
 */
package com.selnolix.mobile.app.ui;

import androidx.lifecycle.LiveData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedLiveDataEmitter implements ObservableOnSubscribe {
    final LiveData data;

    public TrackedLiveDataEmitter(LiveData liveData) {
        this.data = liveData;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        TrackedLiveDataObserver observer = new TrackedLiveDataObserver(emitter);
        // A value already held is delivered right away, so firstOrError can finish without
        // waiting.
        this.data.observeForever(observer);
        emitter.setCancellable(new TrackedLiveDataRemover(this.data, observer));
    }
}
