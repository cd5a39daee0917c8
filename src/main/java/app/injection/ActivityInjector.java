/*
 * Declares no members; both types only extend AndroidInjector and its Factory.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * MainActivity injector (ComponentFactory.ActivityComponent).
 */
public interface ActivityInjector extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
