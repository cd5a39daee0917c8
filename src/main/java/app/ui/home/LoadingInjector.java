package app.ui.home;

import dagger.android.AndroidInjector;

/**
 * LoadingFragment injector (ComponentFactory.FeatureInjector), under the MainFragment component.
 */
public interface LoadingInjector extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
