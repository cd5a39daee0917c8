/*
 * An androidx ViewModel with no members of its own; Factory is a ProviderHolder typed to it.
 */
package dialog;

import androidx.lifecycle.ViewModel;

import app.injection.ProviderHolder;

/**
 * Model of ConfirmDialog.
 */
public class ConfirmDialogInjector extends ViewModel {

    public static final class Factory extends ProviderHolder<ConfirmDialogInjector> {
    }
}
