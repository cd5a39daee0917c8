package app.connections

import app.injection.ProviderHolder
import connections.ConnectionViewModel

/**
 * Holder of the connections list model's factory.
 */
abstract class ConnectionsInjector {

    /**
     * Builds the list model once per owner; the component sets its provider (ConnectionsModule).
     */
    class Factory : ProviderHolder<ConnectionViewModel>()
}
