package com.selnolix.mobile.app.ui.callbacks;

import android.view.View;

/**
 * Click listener that hands each click to its binding with the id it was built with.
 */
public final class ClickCallback implements View.OnClickListener {
    final ClickCallbackListener listener;
    final int sourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg0) {
        listener.onClick(sourceId, callbackArg0);
    }

    public interface ClickCallbackListener {
        void onClick(int sourceId, View callbackArg0);
    }
}
