/*
 * AndroidInjector subtype that declares no methods, with an empty nested Factory.
 */
package main;

import dagger.android.AndroidInjector;

/**
 * ConfirmDialog injector.
 */
public interface DialogTarget extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
