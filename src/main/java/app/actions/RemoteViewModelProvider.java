/*
 * Dagger factory for RemoteControlViewModel. get pulls a Session from the wrapped Provider on
 * every call and builds a new view model from it, while newInstance builds one directly from a
 * given session.
 */
package app.actions;

import app.session.Session;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteViewModelProvider implements Factory {

    private final Provider provider;

    public RemoteViewModelProvider(Provider provider) {
        this.provider = provider;
    }

    public static RemoteViewModelProvider create(Provider provider) {
        return new RemoteViewModelProvider(provider);
    }

    public static RemoteControlViewModel newInstance(Session session) {
        return new RemoteControlViewModel(session);
    }

    @Override
    public RemoteControlViewModel get() {
        // The cast assumes the provider yields a Session.
        return newInstance((Session) this.provider.get());
    }
}
