/*
 * Abstract binding for a toggle row with an image and a SwitchCompat, holding a ToggleViewModel,
 * with inflate helpers for LayoutIds.toggle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import toggle.ToggleViewModel;

public abstract class ToggleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * Set by ToggleRowBinding.setViewModel and read at click time.
   */
  protected ToggleViewModel viewModel;

  protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.switchView = switchView;
  }

  public abstract void setViewModel(@Nullable ToggleViewModel viewModel);

  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding the library maps to this layout id. The cast fails if that
    // binding is of another type.
    return ((ToggleBinding)inflateInternal(inflater, LayoutIds.toggle, root, attachToRoot, component));
  }
}
