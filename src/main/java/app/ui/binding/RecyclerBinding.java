/*
 * Abstract binding for a layout holding a RecyclerView, keeping the ConnectionViewModel in a
 * protected field that subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import connections.ConnectionViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ListItemBinding sets this in setViewModel and reads it in executeBindings.
   */
  protected ConnectionViewModel viewModel;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);
}
