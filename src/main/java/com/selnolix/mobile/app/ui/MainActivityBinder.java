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
     * @param state      Connection defaults.
     */
    public static void bindSession(MainActivity bindTarget, ConnectionViewModel.ConnectionDefaults state) {
        // Assigns the field directly, so MainActivity.factory must stay reachable from this
        // package. A second call replaces the earlier value.
        bindTarget.factory = state;
    }

    /**
     * Injects the connection arguments into the activity.
     *
     * @param bindTarget Activity to inject into.
     * @param data       Connection arguments.
     */
    public static void bindEventSource(MainActivity bindTarget, ConnectionArgs data) {
        // Same direct assignment for the info field; null is stored as given.
        bindTarget.info = data;
    }
}
