/*
 * Bridges a LiveData into an Observable. Each subscription registers a ListLiveDataObserver
 * forever and installs a ListLiveDataRemover as the cancellable, so disposal detaches the
 * observer.
 */
package com.selnolix.mobile.app.ui;

import androidx.lifecycle.LiveData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ListLiveDataEmitter implements ObservableOnSubscribe {
    final LiveData data;

    public ListLiveDataEmitter(LiveData liveData) {
        this.data = liveData;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        ListLiveDataObserver observer = new ListLiveDataObserver(emitter);
        // Must run on the main thread; a value already held is delivered at once.
        this.data.observeForever(observer);
        emitter.setCancellable(new ListLiveDataRemover(this.data, observer));
    }
}
