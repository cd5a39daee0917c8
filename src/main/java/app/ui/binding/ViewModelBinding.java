package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import menu.MenuItemViewHolder;
import res.LayoutIds;

/**
 * Base for bindings of the LayoutIds.menuItem layout; the concrete subclass applies viewModel on
 * its next rebind.
 */
public abstract class ViewModelBinding extends ViewDataBinding {

    protected MenuItemViewHolder viewModel;

    protected ViewModelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static ViewModelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ViewModelBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true the root is attached to viewGroup; obj is passed on as the binding
        // component.
        return (ViewModelBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.menuItem, viewGroup, z, obj);
    }

    public abstract void setViewModel(MenuItemViewHolder menuItemViewHolder);
}
