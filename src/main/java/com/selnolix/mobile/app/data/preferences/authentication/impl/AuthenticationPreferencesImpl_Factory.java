package com.selnolix.mobile.app.data.preferences.authentication.impl;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Authentication preferences factory.
 */
public final class AuthenticationPreferencesImpl_Factory implements Factory {

    /**
     * Shared preferences provider.
     */
    private final Provider preferencesProvider;

    /**
     * Creates preferences factory.
     *
     * @param preferencesProvider Shared preferences provider.
     */
    public AuthenticationPreferencesImpl_Factory(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates preferences factory.
     *
     * @param preferencesProvider Shared preferences provider.
     * @return Preferences factory.
     */
    public static AuthenticationPreferencesImpl_Factory create(Provider preferencesProvider) {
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
