/*
 * Dagger factory for ConnectionArgs: each get() delegates to AppModule.provideConnectionArgs,
 * which builds a new instance every time, so nothing is cached here.
 */
package app.injection;

import connection.ConnectionArgs;

import dagger.internal.Factory;

public final class ProvideConnectionArgsFactory implements Factory<ConnectionArgs> {
    private final AppModule module;

    public ProvideConnectionArgsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ConnectionArgs get() {
        return module.provideConnectionArgs();
    }

    public static ProvideConnectionArgsFactory create(AppModule module) {
        return new ProvideConnectionArgsFactory(module);
    }
}
