/*
 * Each get() returns a new ConfirmDialogInjector, and each create() returns a new instance of this
 * factory.
 */
package dialog;

import dagger.internal.Factory;

public final class DialogModule implements Factory<ConfirmDialogInjector> {

    public static DialogModule create() {
        return new DialogModule();
    }

    @Override
    public ConfirmDialogInjector get() {
        return new ConfirmDialogInjector();
    }
}
