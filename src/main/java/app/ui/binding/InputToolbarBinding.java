/*
 * Abstract binding for the input_toolbar layout. It exposes the layout's root ConstraintLayout,
 * input view, title and toolbar, and keeps the InputViewModel that subclasses set. Its static
 * inflate methods return the binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.base.AppToolbar;
import com.selnolix.mobile.app.ui.views.input.InputView;
import res.LayoutIds;
import app.input.InputViewModel;

public abstract class InputToolbarBinding extends ViewDataBinding {

    /**
     * Holds the constructor's root1 argument; the View root passed to super is a separate argument
     * kept by ViewDataBinding.
     */
    public final ConstraintLayout root;
    public final InputView input;
    public final AppCompatTextView title;
    public final AppToolbar toolbar;

    protected InputViewModel viewModel;

    protected InputToolbarBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout root1,
                                  InputView input,
                                  AppCompatTextView title,
                                  AppToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.input = input;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static InputToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as inflateWithTag with the default binding component from DataBindingUtil.
        return inflateWithTag(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InputToolbarBinding inflateWithTag(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object tag) {
        // The tag is forwarded where inflateInternal expects the binding component. The cast
        // assumes input_toolbar binds to a subclass of this type.
        return (InputToolbarBinding) inflateInternal(inflater, LayoutIds.input_toolbar, root, attachToRoot, tag);
    }

    public abstract void setViewModel(@Nullable InputViewModel viewModel);

}
