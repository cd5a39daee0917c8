/*
 * Abstract binding for the icon_label layout. It exposes the icon and label views and the
 * DeviceItemViewModel that subclasses set. The static inflate methods inflate that layout and cast
 * the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.connections.DeviceItemViewModel;
import res.LayoutIds;

public abstract class IconLabelBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    protected DeviceItemViewModel viewModel;

    protected IconLabelBinding(Object bindingComponent, View root, int localFieldCount,
                               AppCompatImageView icon,
                               AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflateWithTag(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconLabelBinding inflateWithTag(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object tag) {
        // The tag argument is passed to inflateInternal in the binding-component position. The
        // cast assumes the layout's binding extends this class.
        return (IconLabelBinding) inflateInternal(inflater, LayoutIds.icon_label, root, attachToRoot, tag);
    }

    public abstract void setViewModel(@Nullable DeviceItemViewModel viewModel);

}
