/*
 * Maps a Connection to a Single that starts it and then emits that same Connection, so
 * connectAndRetry can bind only after a finished start. One stateless instance is shared.
 */
package com.selnolix.mobile.app.ui;

import com.selnolix.messaging.network.Connection;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConnectionStarter extends Lambda implements Function1 {
    public static final ConnectionStarter INSTANCE = new ConnectionStarter();

    ConnectionStarter() {
        super(1);
    }

    private static final Connection identity(Connection it) {
        Intrinsics.checkNotNullParameter(it, "$it");
        // Returns the captured connection unchanged; the null check runs only when the deferred
        // callable executes.
        return it;
    }

    public final SingleSource startConnection(final Connection it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // andThen subscribes the callable only after start() completes. If start fails, the error
        // passes through and no Connection is emitted.
        return it.start().andThen(Single.fromCallable(new Callable() {
            @Override
            public final Connection call() {
                return ConnectionStarter.identity(it);
            }
        }));
    }

    @Override
    public Object invoke(Object p0) {
        return startConnection((Connection) p0);
    }
}
