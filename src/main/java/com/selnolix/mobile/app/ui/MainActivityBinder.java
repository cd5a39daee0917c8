package com.selnolix.mobile.app.ui;

import connection.ConnectionArgs;

/**
 * Main activity binder.
 */
public abstract class MainActivityBinder {

    /**
     * Injects the connection defaults into the activity.
     *
     * @param bindTarget Activity to inject into.
     * @param factory    Connection defaults.
     */
    public static void bindFactory(MainActivity bindTarget, ConnectionViewModel.ConnectionDefaults factory) {
        // Assigns the field directly, so MainActivity.factory must stay reachable from this
        // package. A second call replaces the earlier value.
        bindTarget.factory = factory;
    }

    /**
     * Injects the connection arguments into the activity.
     *
     * @param bindTarget Activity to inject into.
     * @param info       Connection arguments.
     */
    public static void bindInfo(MainActivity bindTarget, ConnectionArgs info) {
        // Same direct assignment for the info field; null is stored as given.
        bindTarget.info = info;
    }
}
