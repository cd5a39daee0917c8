package app.injection;

import connection.ConnectionArgs;

import dagger.internal.Factory;

public final class ProvidePreferencesFactory implements Factory<ConnectionArgs> {
    private final AppModule module;

    public ProvidePreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ConnectionArgs get() {
        return module.providePreferences();
    }

    public static ProvidePreferencesFactory create(AppModule module) {
        return new ProvidePreferencesFactory(module);
    }
}
