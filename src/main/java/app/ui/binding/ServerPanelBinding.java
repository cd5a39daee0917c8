/*
 * Abstract binding for the server panel. It exposes two included sub-bindings, holds the
 * ConnectionViewModel, and inflates LayoutIds.serverPanel through the binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import connections.ConnectionViewModel;
import res.LayoutIds;

public abstract class ServerPanelBinding extends ViewDataBinding {
  @NonNull
  public final ButtonBinding serverListBinding;

  @NonNull
  public final RecyclerBinding emptyListBinding;

  /**
   * Set by ServerPanelViewBinding.setViewModel and handed to both sub-bindings at its next rebind.
   */
  protected ConnectionViewModel viewModel;

  protected ServerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBinding serverListBinding, RecyclerBinding emptyListBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverListBinding = serverListBinding;
    this.emptyListBinding = emptyListBinding;
  }

  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @NonNull
  public static ServerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding mapped to this layout id. The cast fails if that binding
    // is of another type.
    return ((ServerPanelBinding)inflateInternal(inflater, LayoutIds.serverPanel, root, attachToRoot, component));
  }
}
