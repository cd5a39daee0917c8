package app.ui.home;

import dagger.android.AndroidInjector;

/**
 * ActionFragment injector (ComponentFactory.TaskInjector), under the MainFragment component.
 */
public interface ActionInjector extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
