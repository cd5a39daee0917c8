package app.actions;

import app.session.Session;

import j3.a_2;

import k2.c_2;

/**
 * Every get() builds a new view model and pulls a fresh session from the provider, so nothing is
 * shared between calls.
 */
public final class RemoteViewModelProvider implements c_2 {

    private final a_2 provider;

    public RemoteViewModelProvider(a_2 provider) {
        this.provider = provider;
    }

    public static RemoteViewModelProvider create(a_2 provider) {
        return new RemoteViewModelProvider(provider);
    }

    public static RemoteControlViewModel newInstance(Session session) {
        return new RemoteControlViewModel(session);
    }

    @Override
    public RemoteControlViewModel get() {
        return newInstance((Session) this.provider.get());
    }
}
