/*
 * Abstract binding for a layout with one AppButton, keeping the ConnectionViewModel in a protected
 * field that subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.base.AppButton;

import connections.ConnectionViewModel;

public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppButton button;

  /**
   * Set by a subclass's setViewModel; ButtonRowBinding reads it both when rebinding and at click
   * time.
   */
  protected ConnectionViewModel viewModel;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);
}
