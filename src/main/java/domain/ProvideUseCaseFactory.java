/*
 * Dagger factory for Session. The constructor keeps three providers. Each get() reads each
 * provider once and passes the values to provideSession, which constructs a new Session. Generated
 * code can wrap providers with create, or build a Session straight from values with
 * provideSession.
 */
package domain;

import android.content.Context;

import app.session.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the client Session from the app context, this phone's device id and its name.
 */
public final class ProvideUseCaseFactory implements Factory<Session> {
    private final Provider<? extends Context> contextProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<String> deviceNameProvider;

    public ProvideUseCaseFactory(Provider<? extends Context> contextProvider, Provider<String> deviceIdProvider, Provider<String> deviceNameProvider) {
        this.contextProvider = contextProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.deviceNameProvider = deviceNameProvider;
    }

    @Override
    public Session get() {
        // Providers are read in parameter order: context, device id, then device name.
        return provideSession(contextProvider.get(), deviceIdProvider.get(), deviceNameProvider.get());
    }

    public static ProvideUseCaseFactory create(Provider<? extends Context> contextProvider, Provider<String> deviceIdProvider, Provider<String> deviceNameProvider) {
        return new ProvideUseCaseFactory(contextProvider, deviceIdProvider, deviceNameProvider);
    }

    public static Session provideSession(Context context, String deviceId, String deviceName) {
        return new Session(context, deviceId, deviceName);
    }
}
