package com.selnolix.mobile.app.ui;

import k2.c_2;

/**
 * Factory for connection defaults.
 */
public abstract class ViewStateFactory implements c_2 {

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
