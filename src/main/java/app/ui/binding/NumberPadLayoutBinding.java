/*
 * Abstract data binding for a number pad layout. It holds the digit, backspace and cancel buttons
 * as public fields and keeps one NumberPadView.Callback variable. The static methods inflate
 * LayoutIds.numberPad and return the concrete binding that the data binding library creates; that
 * subclass wires the buttons' clicks to the callback.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.authentication.NumberPadView;
import com.selnolix.mobile.app.ui.views.base.AppButton;
import com.selnolix.mobile.app.ui.views.base.AppImageButton;

import res.LayoutIds;

public abstract class NumberPadLayoutBinding extends ViewDataBinding {

    public final AppImageButton backspaceButton;

    public final AppButton button0;

    public final AppButton button1;

    public final AppButton button2;

    public final AppButton button3;

    public final AppButton button4;

    public final AppButton button5;

    public final AppButton button6;

    public final AppButton button7;

    public final AppButton button8;

    public final AppButton button9;

    public final AppButton cancelButton;

    /**
     * The subclass assigns this in setCallback and reads it on each click.
     */
    protected NumberPadView.Callback viewModel;

    /**
     * Parameters are assigned in declaration order from appImageButton to AppButton12: first
     * backspace, then button1 through button9, then button0, then cancel. Callers must pass the
     * views in that order.
     */
    protected NumberPadLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppImageButton appImageButton, AppButton AppButton2, AppButton AppButton3, AppButton AppButton4, AppButton AppButton5, AppButton AppButton6, AppButton AppButton7, AppButton AppButton8, AppButton AppButton9, AppButton AppButton10, AppButton AppButton11, AppButton AppButton12) {
        super(bindingComponent, root, localFieldCount);
        this.backspaceButton = appImageButton;
        this.button1 = AppButton2;
        this.button2 = AppButton3;
        this.button3 = AppButton4;
        this.button4 = AppButton5;
        this.button5 = AppButton6;
        this.button6 = AppButton7;
        this.button7 = AppButton8;
        this.button8 = AppButton9;
        this.button9 = AppButton10;
        this.button0 = AppButton11;
        this.cancelButton = AppButton12;
    }

    /**
     * Uses the library's default binding component.
     */
    public static NumberPadLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static NumberPadLayoutBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true the root is attached to viewGroup; bindingComponent is passed on as the binding
        // component.
        return (NumberPadLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.numberPad, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * The binding variable is named callback, which is what NumberPadView sets.
     */
    public NumberPadView.Callback getCallback() {
        return viewModel;
    }

    public abstract void setCallback(NumberPadView.Callback callback);
}
