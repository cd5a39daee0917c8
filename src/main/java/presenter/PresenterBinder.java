/*
 * Field-injection helpers that assign the state holder and the connection defaults directly into a
 * Presenter's fields.
 */
package presenter;

import com.selnolix.mobile.app.ui.ConnectionViewModel.ConnectionDefaults;

public abstract class PresenterBinder {

    public static void bindState(Presenter target, ConnectionViewModel.ViewModelState state) {
        target.state = state;
    }

    public static void bindListener(Presenter target, ConnectionDefaults defaults) {
        target.defaults = defaults;
    }
}
