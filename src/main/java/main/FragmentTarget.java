/*
 * Declares nothing beyond AndroidInjector; its nested Factory is empty too.
 */
package main;

import dagger.android.AndroidInjector;

/**
 * MainFragment injector.
 */
public interface FragmentTarget extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
