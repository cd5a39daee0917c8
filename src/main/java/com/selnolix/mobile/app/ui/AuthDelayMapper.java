/*
 * Turns the stored authentication entries into a connect delay in milliseconds, or into an error
 * when there are none. connectedOnly is fixed at construction, and ConnectionViewModel sets it
 * true when a valid connection was given.
 */
package com.selnolix.mobile.app.ui;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AuthDelayMapper extends Lambda implements Function1 {
    final boolean connectedOnly;

    AuthDelayMapper(boolean connectedOnly) {
        super(1);
        this.connectedOnly = connectedOnly;
    }

    // Waits before connecting when no valid connection was given and several entries are stored.
    public final Single authDelay(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Worked cases: an empty list gives the IllegalStateException. connectedOnly true, or
        // exactly one entry, gives 0. connectedOnly false with 3 entries gives 1500.
        return list.isEmpty() ? Single.error(new IllegalStateException("No authentication data")) : Single.just((this.connectedOnly || list.size() == 1) ? 0L : 1500L);
    }

    @Override
    public Object invoke(Object p0) {
        return authDelay((List) p0);
    }
}
