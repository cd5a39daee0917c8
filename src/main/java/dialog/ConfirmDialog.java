package dialog;

import base.BaseFragment;

/**
 * Injected under MainActivity (ComponentFactory.DialogInjector); holds the factory of its model.
 */
public class ConfirmDialog extends BaseFragment {
    public ConfirmDialogInjector.Factory state;
}
