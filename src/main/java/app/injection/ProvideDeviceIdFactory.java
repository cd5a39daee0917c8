/*
 * Dagger factory for the device id: each get() takes a context from the provider and passes it to
 * AppModule.provideDeviceId, which reads ANDROID_ID.
 */
package app.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideDeviceIdFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<? extends Context> contextProvider;

    public ProvideDeviceIdFactory(AppModule module, Provider<? extends Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Never null: a missing ANDROID_ID comes back as the empty string.
     */
    @Override
    public String get() {
        return module.provideDeviceId(contextProvider.get());
    }

    public static ProvideDeviceIdFactory create(AppModule module, Provider<? extends Context> contextProvider) {
        return new ProvideDeviceIdFactory(module, contextProvider);
    }
}
