package com.selnolix.mobile.app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A () -> Unit that hands each call to its binding with the id it was built with.
 */
public final class MouseCallback implements Function0<Unit> {
    final MouseCallbackListener listener;
    final int sourceId;

    public MouseCallback(MouseCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return listener.onMouseClick(sourceId);
    }

    public interface MouseCallbackListener {
        Unit onMouseClick(int sourceId);
    }
}
