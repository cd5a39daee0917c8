/*
 * Rx predicate adapter returning ConnectionInfo.isValid(). retryConnect filters the current
 * selection with it, so an invalid selection empties the Maybe and the following toSingle fails.
 */
package com.selnolix.mobile.app.ui;

import com.selnolix.messaging.network.ConnectionInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValidityMapper extends Lambda implements Function1 {
    public static final ValidityMapper INSTANCE = new ValidityMapper();

    ValidityMapper() {
        super(1);
    }

    public final Boolean isValid(ConnectionInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isValid();
    }

    @Override
    public Object invoke(Object p0) {
        return isValid((ConnectionInfo) p0);
    }
}
