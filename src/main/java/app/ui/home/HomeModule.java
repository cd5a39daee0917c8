package app.ui.home;

import javax.inject.Provider;

import app.session.Session;

/**
 * Provider of NetworkViewModel: every get() builds a new model on the session from the given
 * provider.
 */
public final class HomeModule implements Provider<NetworkViewModel> {
    private final Provider<Session> sessionProvider;

    private HomeModule(Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static HomeModule create(Provider<Session> sessionProvider) {
        return new HomeModule(sessionProvider);
    }

    @Override
    public NetworkViewModel get() {
        return new NetworkViewModel(sessionProvider.get());
    }
}
