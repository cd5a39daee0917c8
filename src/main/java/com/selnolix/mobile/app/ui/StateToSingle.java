/*
 * Flattens one ConnectionChange into an Observable that emits each element of getConnections() in
 * iteration order, for connectCompletable's flatMap.
 */
package com.selnolix.mobile.app.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import state.ConnectionChange;

final class StateToSingle extends Lambda implements Function1 {
    public static final StateToSingle INSTANCE = new StateToSingle();

    StateToSingle() {
        super(1);
    }

    public final ObservableSource toConnections(ConnectionChange it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // An empty connections list emits nothing and completes, so that change adds no candidate
        // for the match filter.
        return Observable.fromIterable(it.getConnections());
    }

    @Override
    public Object invoke(Object p0) {
        return toConnections((ConnectionChange) p0);
    }
}
