/*
 * Dagger factory for ConnectionViewModel: each get() call pulls a Context from the injected
 * provider and builds a new view model, and the static create and newInstance helpers wrap the two
 * constructors.
 */
package app.connection;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConnectionViewModelFactory implements Factory<ConnectionViewModel> {
    private final Provider<Context> contextProvider;

    public ConnectionViewModelFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ConnectionViewModel get() {
        return newInstance(this.contextProvider.get());
    }

    public static ConnectionViewModelFactory create(Provider<Context> provider) {
        return new ConnectionViewModelFactory(provider);
    }

    public static ConnectionViewModel newInstance(Context context) {
        return new ConnectionViewModel(context);
    }
}
