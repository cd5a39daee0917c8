/*
 * Stores the given ControlSession in the fragment's factory field, replacing any previous value.
 */
package app.actions;

public abstract class SessionBindingKt {

    public static void bindSession(ActionFragment actionFragment, RemoteControlViewModel.ControlSession controlSession) {
        actionFragment.factory = controlSession;
    }
}
