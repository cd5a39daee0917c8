package app.ui.home;

/**
 * Each call returns a new factory; the component then sets its provider.
 */
public abstract class NetworkViewModelCreator {

    public static NetworkViewModel.Factory create() {
        return new NetworkViewModel.Factory();
    }
}
