/*
 * Dagger factory for ConnectionsRepository. Each get() reads the AuthenticationRepository provider
 * and passes the value to a new ConnectionsRepository, so the repository passed in is shared only
 * if that provider shares it.
 */
package session;

import authentication.AuthenticationRepository;

import connections.ConnectionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<ConnectionsRepository> {
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

    public SessionManagerFactory(Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    }

    @Override
    public ConnectionsRepository get() {
        return new ConnectionsRepository(authenticationRepositoryProvider.get());
    }

    /**
     * Static entry for generated code; it does the same as the constructor.
     */
    public static SessionManagerFactory create(Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        return new SessionManagerFactory(authenticationRepositoryProvider);
    }
}
