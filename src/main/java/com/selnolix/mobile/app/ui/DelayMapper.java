/*
 * Turns a delay in milliseconds into a Single timer for the connect flow.
 */
package com.selnolix.mobile.app.ui;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DelayMapper extends Lambda implements Function1 {
    public static final DelayMapper INSTANCE = new DelayMapper();

    DelayMapper() {
        super(1);
    }

    public final SingleSource timer(Long delay) {
        Intrinsics.checkNotNullParameter(delay, "delay");
        // Single.timer emits 0L once the delay elapses, on RxJava's computation scheduler by
        // default; a delay of 0 fires almost at once.
        return Single.timer(delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public Object invoke(Object p0) {
        return timer((Long) p0);
    }
}
