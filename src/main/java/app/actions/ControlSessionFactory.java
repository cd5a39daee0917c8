/*
 * Static factory that hands back a new, empty ControlSession holder on each create call.
 */
package app.actions;

import dagger.internal.Factory;

public abstract class ControlSessionFactory implements Factory {

    public static RemoteControlViewModel.ControlSession create() {
        return new RemoteControlViewModel.ControlSession();
    }
}
