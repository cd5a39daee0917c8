/*
 * Abstract data binding for a layout holding an AppButton and a text label. Subclasses store text
 * and clickListener in the protected fields and push them to the views when bindings run. The
 * static inflate methods build the layout from LayoutIds.buttonLabel and return the concrete
 * binding that the data binding library creates for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.base.AppButton;

import res.LayoutIds;

public abstract class ButtonLabelBinding extends ViewDataBinding {

    public final AppButton button;

    protected View.OnClickListener clickListener;

    protected String text;

    protected ButtonLabelBinding(Object bindingComponent, View root, int localFieldCount, AppButton appButton) {
        super(bindingComponent, root, localFieldCount);
        this.button = appButton;
    }

    public static ButtonLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }


    public static ButtonLabelBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        return (ButtonLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.buttonLabel, null, false, bindingComponent);
    }

    public abstract void setText(String str);

    public abstract void setClickListener(View.OnClickListener onClickListener);
}
