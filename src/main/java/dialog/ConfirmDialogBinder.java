/*
 * Sets a dialog's state field to the given factory.
 */
package dialog;

public abstract class ConfirmDialogBinder {

    public static void bindState(ConfirmDialog dialog, ConfirmDialogInjector.Factory state) {
        dialog.state = state;
    }
}
