/*
 * Copies the given dependency holder into the host's dependencies field.
 */
package app.connection;

public abstract class ViewModelInjector {
    public static void inject(ViewModelHost host, ConnectionViewModel.ConnectionDependencies dependencies) {
        host.dependencies = dependencies;
    }
}
