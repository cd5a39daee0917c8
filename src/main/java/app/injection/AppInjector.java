/*
 * Both types add no members to AndroidInjector or its Factory.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * App-level injector (ComponentFactory.AppComponent).
 */
public interface AppInjector extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
