package app.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideServiceFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<? extends Context> contextProvider;

    public ProvideServiceFactory(AppModule module, Provider<? extends Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return module.provideService(contextProvider.get());
    }

    public static ProvideServiceFactory create(AppModule module, Provider<? extends Context> contextProvider) {
        return new ProvideServiceFactory(module, contextProvider);
    }
}
