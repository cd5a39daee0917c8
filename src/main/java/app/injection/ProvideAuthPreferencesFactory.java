/*
 * Dagger factory for the authentication SharedPreferences: each get() takes a context from the
 * provider and passes it to AppModule.provideAuthPreferences, which opens the private
 * "authentication" file.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideAuthPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;
    private final Provider<? extends Context> contextProvider;

    public ProvideAuthPreferencesFactory(AppModule module, Provider<? extends Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * The context is fetched on every get(), not at construction, so the provider is asked lazily.
     */
    @Override
    public SharedPreferences get() {
        return module.provideAuthPreferences(contextProvider.get());
    }

    public static ProvideAuthPreferencesFactory create(AppModule module, Provider<? extends Context> contextProvider) {
        return new ProvideAuthPreferencesFactory(module, contextProvider);
    }
}
