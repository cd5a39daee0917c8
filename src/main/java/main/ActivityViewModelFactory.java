/*
 * Dagger factory for ConnectionViewModel. The constructor keeps five providers. get() reads each
 * one once and hands the values to newInstance, which calls the ConnectionViewModel constructor
 * with them in the same order. create mirrors the constructor for generated code, and newInstance
 * can be called on its own when the arguments are already at hand. Nothing is cached between
 * calls, so whether the session and repositories are shared depends only on their providers.
 */
package main;

import android.content.Context;

import app.session.Session;

import authentication.AuthenticationRepository;

import com.selnolix.mobile.app.ui.ConnectionViewModel;

import connection.ConnectionArgs;

import connections.ConnectionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new activity view model from the current provider values.
 */
public final class ActivityViewModelFactory implements Factory<ConnectionViewModel> {
    private final Provider<ConnectionArgs> connectionArgsProvider;
    /**
     * The wildcard lets a provider of any Context subtype be passed.
     */
    private final Provider<? extends Context> contextProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ConnectionsRepository> connectionsRepositoryProvider;
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

    public ActivityViewModelFactory(
            Provider<ConnectionArgs> connectionArgsProvider,
            Provider<? extends Context> contextProvider,
            Provider<Session> sessionProvider,
            Provider<ConnectionsRepository> connectionsRepositoryProvider,
            Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        this.connectionArgsProvider = connectionArgsProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.connectionsRepositoryProvider = connectionsRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    }

    @Override
    public ConnectionViewModel get() {
        // The order must match newInstance: arguments, context, session, connections repository,
        // then authentication repository.
        return newInstance(connectionArgsProvider.get(), contextProvider.get(), sessionProvider.get(),
                connectionsRepositoryProvider.get(), authenticationRepositoryProvider.get());
    }

    public static ActivityViewModelFactory create(
            Provider<ConnectionArgs> connectionArgsProvider,
            Provider<? extends Context> contextProvider,
            Provider<Session> sessionProvider,
            Provider<ConnectionsRepository> connectionsRepositoryProvider,
            Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        return new ActivityViewModelFactory(connectionArgsProvider, contextProvider, sessionProvider,
                connectionsRepositoryProvider, authenticationRepositoryProvider);
    }

    /**
     * The only call to the ConnectionViewModel constructor in this class. A change to its
     * parameters must be made here and in get().
     */
    public static ConnectionViewModel newInstance(ConnectionArgs connectionArgs, Context context, Session session,
            ConnectionsRepository connectionsRepository, AuthenticationRepository authenticationRepository) {
        return new ConnectionViewModel(connectionArgs, context, session, connectionsRepository, authenticationRepository);
    }
}
