/*
 * Supplies a fresh, empty ConnectionDependencies holder through a static provider method for
 * Dagger wiring.
 */
package app.connection;

import dagger.internal.Factory;

public abstract class ConnectionModule implements Factory<ConnectionViewModel.ConnectionDependencies> {
    public static ConnectionViewModel.ConnectionDependencies provideDependencies() {
        return new ConnectionViewModel.ConnectionDependencies();
    }
}
