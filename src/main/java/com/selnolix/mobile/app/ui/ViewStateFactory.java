package com.selnolix.mobile.app.ui;

import dagger.internal.Factory;

/**
 * Factory for connection defaults.
 */
public abstract class ViewStateFactory implements Factory {

    /**
     * Creates connection defaults.
     *
     * @return New connection defaults.
     */
    public static ConnectionViewModel.ConnectionDefaults createState() {
        // Returns a new instance on every call; nothing is cached or shared.
        return new ConnectionViewModel.ConnectionDefaults();
    }
}
