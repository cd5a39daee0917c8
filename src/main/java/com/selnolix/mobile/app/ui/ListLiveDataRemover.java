/*
 * Cancellable that removes the forwarding observer from its LiveData. Rx calls it on dispose,
 * including after firstElement takes its item.
 */
package com.selnolix.mobile.app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.functions.Cancellable;

public final class ListLiveDataRemover implements Cancellable {
    final LiveData data;
    final Observer observer;

    public ListLiveDataRemover(LiveData liveData, Observer observer) {
        this.data = liveData;
        this.observer = observer;
    }

    @Override
    public final void cancel() {
        this.data.removeObserver(this.observer);
    }
}
