/*
 * Static factory that returns a fresh ConnectionViewModel.ViewModelState on every call.
 */
package presenter;

import dagger.internal.Factory;

public abstract class StateFactory implements Factory {
    public static ConnectionViewModel.ViewModelState newState() {
        return new ConnectionViewModel.ViewModelState();
    }
}
