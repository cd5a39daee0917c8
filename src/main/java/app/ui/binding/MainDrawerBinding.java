/*
 * Abstract binding for the main_drawer layout. It exposes the drawer, its menu view and the
 * content container, and keeps the NetworkViewModel that subclasses set. Its static inflate
 * methods return this binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selnolix.mobile.app.ui.views.menu.MenuView;
import res.LayoutIds;
import app.ui.home.NetworkViewModel;

public abstract class MainDrawerBinding extends ViewDataBinding {

    public final MenuView menuView;
    public final DrawerLayout drawerLayout;
    public final FrameLayout container;

    protected NetworkViewModel viewModel;

    /**
     * Argument order is container, drawer, then menu view; subclasses must pass their views in
     * that order.
     */
    protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount,
                                FrameLayout container,
                                DrawerLayout drawerLayout,
                                MenuView menuView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.menuView = menuView;
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflateWithTag(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDrawerBinding inflateWithTag(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object tag) {
        // The tag goes where inflateInternal expects the binding component, and the result is cast
        // to this type.
        return (MainDrawerBinding) inflateInternal(inflater, LayoutIds.main_drawer, root, attachToRoot, tag);
    }

    public abstract void setViewModel(@Nullable NetworkViewModel viewModel);

}
