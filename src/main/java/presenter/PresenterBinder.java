package presenter;

import com.selnolix.mobile.app.ui.MainViewModel;

/**
 * These only assign the target fields, with no null checks.
 */
public abstract class PresenterBinder {

    public static void bindState(BindingTarget target, ConnectionViewModel.ViewModelState state) {
        target.state = state;
    }

    public static void bindListener(BindingTarget target, MainViewModel.ConnectionDefaults listener) {
        target.defaults = listener;
    }
}
