/*
 * Adapts a Function1 over a List into a function whose result is cast to SingleSource;
 * connectCompletable wraps AuthDelayMapper with it for flatMap.
 */
package com.selnolix.mobile.app.ui;

import io.reactivex.SingleSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ListMapper extends Lambda implements Function1 {
    final Function1 mapper;

    ListMapper(Function1 function1) {
        super(1);
        this.mapper = function1;
    }

    public final SingleSource mapList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast fails if the wrapped function returns anything other than a SingleSource.
        return (SingleSource) this.mapper.invoke(it);
    }

    @Override
    public Object invoke(Object p0) {
        return mapList((List) p0);
    }
}
