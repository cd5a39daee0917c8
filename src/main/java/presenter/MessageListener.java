package presenter;

import dagger.android.AndroidInjector;

/**
 * Declares no members beyond those of AndroidInjector and AndroidInjector.Factory.
 */
public interface MessageListener extends AndroidInjector {


    public interface MessageListenerAdapter extends AndroidInjector.Factory {

    }
}
