/*
 * Ignores the timer value it receives and returns the Single it was built with. In
 * connectCompletable, this subscribes the matching-connection search only after the delay ends.
 */
package com.selnolix.mobile.app.ui;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConstantSource extends Lambda implements Function1 {
    final Single source;

    ConstantSource(Single single) {
        super(1);
        this.source = single;
    }

    public final SingleSource constant(Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return source;
    }

    @Override
    public Object invoke(Object p0) {
        return constant((Long) p0);
    }
}
