package app.actions;

import k2.c_2;

public abstract class ControlSessionFactory implements c_2 {

    /**
     * Each call returns a new ControlSession; none is cached or reused.
     */
    public static RemoteControlViewModel.ControlSession create() {
        return new RemoteControlViewModel.ControlSession();
    }
}
