package app.connections;

import android.content.Context;

import javax.inject.Provider;

import connections.ConnectionViewModel;

/**
 * Provider of the connections list model: every get() builds a new model on the application
 * context from the given provider.
 */
public final class ConnectionsModule implements Provider<ConnectionViewModel> {
    private final Provider<? extends Context> appProvider;

    private ConnectionsModule(Provider<? extends Context> appProvider) {
        this.appProvider = appProvider;
    }

    public static ConnectionsModule create(Provider<? extends Context> appProvider) {
        return new ConnectionsModule(appProvider);
    }

    @Override
    public ConnectionViewModel get() {
        return new ConnectionViewModel(appProvider.get());
    }
}
