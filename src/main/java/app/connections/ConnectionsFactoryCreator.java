package app.connections;

/**
 * Each call returns a new factory; the component then sets its provider.
 */
public abstract class ConnectionsFactoryCreator {

    public static ConnectionsInjector.Factory create() {
        return new ConnectionsInjector.Factory();
    }
}
