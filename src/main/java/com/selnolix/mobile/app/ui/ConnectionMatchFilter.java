/*
 * Rx filter predicate that decides which connection item the connect flow in ConnectionViewModel
 * accepts.
 */
package com.selnolix.mobile.app.ui;

import com.selnolix.messaging.network.ConnectionInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import state.ConnectedChange;

final class ConnectionMatchFilter extends Lambda implements Function1 {
    final boolean connectedOnly;
    final ConnectionInfo info;

    ConnectionMatchFilter(boolean connectedOnly, ConnectionInfo connectionInfo) {
        super(1);
        this.connectedOnly = connectedOnly;
        this.info = connectionInfo;
    }

    public final Boolean matchesConnection(ConnectedChange it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // With connectedOnly false every item passes, so the first listed connection wins. With it
        // true, only an item whose getConnection() equals info passes.
        return !this.connectedOnly || Intrinsics.areEqual(it.getConnection(), this.info);
    }

    @Override
    public Object invoke(Object p0) {
        return matchesConnection((ConnectedChange) p0);
    }
}
