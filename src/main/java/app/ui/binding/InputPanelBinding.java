/*
 * Abstract binding for the remote control panel. It exposes the three included sub-bindings and
 * the toolbar, holds the RemoteControlViewModel, and provides inflate helpers that inflate
 * LayoutIds.remoteControl through the binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.base.AppToolbar;

import app.actions.RemoteControlViewModel;
import res.LayoutIds;

public abstract class InputPanelBinding extends ViewDataBinding {
  @NonNull
  public final RemoteControlBinding mainBinding;

  @NonNull
  public final ImageButtonsBinding mediaBinding;

  @NonNull
  public final ButtonsBindingBase numpadBinding;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Set by InputPanelViewBinding.setViewModel and passed on to the three sub-bindings at its next
   * rebind.
   */
  protected RemoteControlViewModel viewModel;

  protected InputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RemoteControlBinding mainBinding, ImageButtonsBinding mediaBinding,
      ButtonsBindingBase numpadBinding, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBinding = mainBinding;
    this.mediaBinding = mediaBinding;
    this.numpadBinding = numpadBinding;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RemoteControlViewModel viewModel);

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library maps to this layout id. The cast throws
    // ClassCastException if that binding is of another type.
    return ((InputPanelBinding)inflateInternal(inflater, LayoutIds.remoteControl, root, attachToRoot, component));
  }
}
