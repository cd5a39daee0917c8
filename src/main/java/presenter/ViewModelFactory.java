/*
 * Singleton factory created lazily through a nested holder class. Both get() and create() return a
 * new ConnectionViewModel on each call rather than a shared one.
 */
package presenter;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory {
    public static ViewModelFactory getInstance() {
        return Holder.instance;
    }

    public static ConnectionViewModel create() {
        return new ConnectionViewModel();
    }

    @Override
    public ConnectionViewModel get() {
        return create();
    }

    private static abstract class Holder {
        private static final ViewModelFactory instance = new ViewModelFactory();

    }
}
