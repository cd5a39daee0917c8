/*
 * Base binding for a layout whose root is a FrameLayout, exposed as rootLayout. The static inflate
 * methods build it from LayoutIds.frameLayout through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;

    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = layout;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component. attachToRoot
     * decides whether the new view is added to parent.
     */
    public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object bindingComponent) {
        return (FrameLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.frameLayout, parent, attachToRoot, bindingComponent);
    }
}
