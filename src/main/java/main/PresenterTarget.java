/*
 * AndroidInjector subtype with no methods of its own and an empty Factory.
 */
package main;

import dagger.android.AndroidInjector;

/**
 * Presenter injector.
 */
public interface PresenterTarget extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
