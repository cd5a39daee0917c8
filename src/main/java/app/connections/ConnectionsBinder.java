package app.connections;

/**
 * Only assigns the fragment's field, with no null check.
 */
public abstract class ConnectionsBinder {

    public static void bindState(ConnectionsFragment instance, ConnectionsInjector.Factory factory) {
        instance.modelFactory = factory;
    }
}
