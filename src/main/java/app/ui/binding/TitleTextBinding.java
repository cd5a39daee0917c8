/*
 * Abstract data binding for a single text label: the text field holds the value and the concrete
 * subclass shows it when bindings run. inflate builds LayoutIds.titleText with no parent and
 * unattached, using the default binding component unless one is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class TitleTextBinding extends ViewDataBinding {

    protected String text;

    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static TitleTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static TitleTextBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (TitleTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.titleText, null, false, bindingComponent);
    }

    public abstract void setText(String str);
}
