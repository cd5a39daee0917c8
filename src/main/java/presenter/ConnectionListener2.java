package presenter;

import dagger.android.AndroidInjector;

/**
 * Declares no members beyond those of AndroidInjector and AndroidInjector.Factory.
 */
public interface ConnectionListener2 extends AndroidInjector {

    public interface ConnectionListenerAdapter extends AndroidInjector.Factory {
    }
}
