/*
 * Java constants for two key-size dimension resources, for the touchpad and the default keys.
 */
package com.selnolix.mobile.app.ids;

import app.R;

/**
 * Dimension resource ids (app.R.dimen).
 */
public final class DimenIds {
    public static final int keySizeTouchpad = R.dimen.key_size_touchpad;
    public static final int keySizeDefault = R.dimen.key_size_default;

    private DimenIds() {
    }
}
