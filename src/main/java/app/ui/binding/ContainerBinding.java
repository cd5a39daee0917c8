/*
 * Binding for a layout whose only view is a root FrameLayout. It declares no variables and
 * observes nothing, so its binding pass only clears the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends FrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts all-ones, then the constructor's invalidateAll sets it to 1, so hasPendingBindings
     * stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot binding array holds just the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds));
    }

    private ContainerBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root, @NonNull Object[] bindings) {
        // Zero local field slots, which is why onFieldChange never has a change to handle.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * This layout has no variables. Like generated bindings, it reports every id as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // nothing to bind; only clear the dirty flags
        synchronized (this) {
            // Clearing under the same lock that hasPendingBindings and invalidateAll use keeps
            // them from seeing a half-written value.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
