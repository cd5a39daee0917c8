/*
 * Abstract base for a twelve-button remote keypad binding. It holds the button views, the first an
 * AppImageButton and the other eleven AppButtons, along with the RemoteControlViewModel shared
 * with subclasses. Subclasses decide how the layout's views fill these fields and implement
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.actions.RemoteControlViewModel;
import com.selnolix.mobile.app.ui.views.base.AppButton;
import com.selnolix.mobile.app.ui.views.base.AppImageButton;

public abstract class ButtonsBindingBase extends ViewDataBinding {

    public final AppImageButton button1;
    public final AppButton button2;
    public final AppButton button3;
    public final AppButton button4;
    public final AppButton button5;
    public final AppButton button6;
    public final AppButton button7;
    public final AppButton button8;
    public final AppButton button9;
    public final AppButton button10;
    public final AppButton button11;
    public final AppButton button12;

    /**
     * Written by the subclass's setViewModel and read on every press and binding pass; it may be
     * null.
     */
    protected RemoteControlViewModel viewModel;

    /**
     * Only stores the views in the given order. localFieldCount is passed to ViewDataBinding as
     * the number of observable slots the subclass uses.
     */
    protected ButtonsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 AppImageButton button1, AppButton button2, AppButton button3,
                                 AppButton button4, AppButton button5, AppButton button6,
                                 AppButton button7, AppButton button8, AppButton button9,
                                 AppButton button10, AppButton button11, AppButton button12) {
        super(bindingComponent, root, localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
    }

    public abstract void setViewModel(@Nullable RemoteControlViewModel viewModel);
}
