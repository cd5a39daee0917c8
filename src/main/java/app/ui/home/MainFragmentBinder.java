package app.ui.home;

import com.selnolix.mobile.app.ui.ConnectionViewModel;

/**
 * These only assign the fragment's fields, with no null checks.
 */
public abstract class MainFragmentBinder {

    public static void bindDefaults(MainFragment instance, ConnectionViewModel.ConnectionDefaults defaults) {
        instance.mainModelFactory = defaults;
    }

    public static void bindViewModel(MainFragment instance, NetworkViewModel.Factory factory) {
        instance.factory = factory;
    }
}
