/*
 * Abstract data binding for a menu item row that holds one MenuItemViewHolder variable.
 * ClickableTextBinding extends it and reads the item's image, text and action. inflate builds
 * LayoutIds.menuItem with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import menu.MenuItemViewHolder;
import res.LayoutIds;

public abstract class ViewModelBinding extends ViewDataBinding {

    /**
     * Protected so that subclasses can read it at bind and click time; ClickableTextBinding
     * assigns it in setViewModel.
     */
    protected MenuItemViewHolder viewModel;

    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ViewModelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ViewModelBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true the root is attached to viewGroup; bindingComponent is passed on as the binding
        // component.
        return (ViewModelBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.menuItem, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(MenuItemViewHolder menuItemViewHolder);
}
