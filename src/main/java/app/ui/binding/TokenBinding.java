/*
 * Abstract data binding for the token screen layout. It exposes a title text, a TokenView and a
 * status text as public fields, and holds one ConnectionViewModel variable for the concrete
 * subclass to apply. inflate uses the default binding component and LayoutIds.token.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.authentication.TokenView;

import app.connection.ConnectionViewModel;
import res.LayoutIds;

public abstract class TokenBinding extends ViewDataBinding {

    public final TokenView tokenView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView statusText;

    protected ConnectionViewModel viewModel;

    /**
     * View arguments arrive as title text, then token view, then status text, not in field
     * declaration order.
     */
    protected TokenBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView appCompatTextView, TokenView tokenView2, AppCompatTextView appCompatTextView2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = appCompatTextView;
        this.tokenView = tokenView2;
        this.statusText = appCompatTextView2;
    }

    public static TokenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TokenBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Inflates LayoutIds.token; attachToParent true attaches the root to viewGroup and bindingComponent is passed on as
        // the binding component.
        return (TokenBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.token, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Abstract: how the view model reaches these views is left to the concrete binding.
     */
    public abstract void setViewModel(ConnectionViewModel connectionViewModel);
}
