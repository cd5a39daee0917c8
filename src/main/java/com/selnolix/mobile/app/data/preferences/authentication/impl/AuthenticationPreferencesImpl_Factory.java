package com.selnolix.mobile.app.data.preferences.authentication.impl;

import android.content.SharedPreferences;

import j3.a_2;

import k2.c_2;

/**
 * Authentication preferences factory.
 */
public final class AuthenticationPreferencesImpl_Factory implements c_2 {

    /**
     * Shared preferences provider.
     */
    private final a_2 preferencesProvider;

    /**
     * Creates preferences factory.
     *
     * @param preferencesProvider Shared preferences provider.
     */
    public AuthenticationPreferencesImpl_Factory(a_2 preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates preferences factory.
     *
     * @param preferencesProvider Shared preferences provider.
     * @return Preferences factory.
     */
    public static AuthenticationPreferencesImpl_Factory create(a_2 preferencesProvider) {
        return new AuthenticationPreferencesImpl_Factory(preferencesProvider);
    }

    /**
     * Builds a new AuthenticationPreferencesImpl on every call. The provider's value is cast to
     * SharedPreferences, so any other type throws ClassCastException.
     */
    @Override
    public AuthenticationPreferencesImpl get() {
        return newInstance((SharedPreferences) preferencesProvider.get());
    }

    /**
     * Creates new instance of auth preferences.
     *
     * @param preferences Preferences bag.
     * @return Preferences object.
     */
    public static AuthenticationPreferencesImpl newInstance(SharedPreferences preferences) {
        // Lets callers that already hold SharedPreferences skip the provider.
        return new AuthenticationPreferencesImpl(preferences);
    }
}
