package presenter;

import k2.c_2;

public abstract class StateFactory implements c_2 {
    /**
     * Each call returns a new instance, so nothing is shared.
     */
    public static ConnectionViewModel.ViewModelState newState() {
        return new ConnectionViewModel.ViewModelState();
    }
}
