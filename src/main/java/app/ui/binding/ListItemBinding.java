/*
 * Binds a layout holding a RecyclerView to a ConnectionViewModel, driving the root layout's
 * visibility from the negation of the view model's loading LiveData. setViewModel, loading changes
 * and invalidateAll each set a bit in dirtyFlags under the lock and lead to a rebind.
 * executeBindings takes and clears the bits, re-reads loading, and calls animateVisibility with
 * the negated value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import connections.ConnectionViewModel;
import app.extensions.ViewExtensionsKt;
import res.ViewIds;

public class ListItemBinding extends RecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id into slot 1; slot 0 is the root layout.
        sViewsWithIds.put(ViewIds.recyclerView, 1);
    }
    private final LinearLayout rootLayout;

    public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the loading LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, which the 0x7 mask in executeBindings includes.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the loading bit. Returning false means no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ConnectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 5 is the viewModel variable id, as in setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 5 viewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ConnectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGetValueNot = false;

        // 0x7 covers loading, viewModel and invalidate all, so any pending bit re-reads loading.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering slot 0 routes later loading changes to onFieldChange(0, ...). Null,
                // when there is no view model, ends observation of the old LiveData.
                updateLiveDataRegistration(0, viewModelLoading);


                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;

                // read !(viewModel.loading.getValue())
                viewModelLoadingGetValueNot = !(ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
        // safeUnbox above turns a null loading value into false, so the negated argument passed
        // here is true. For example, loading true gives false and loading null gives true. The
        // mask matches the read block, so the value passed is the one just read.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.animateVisibility(this.rootLayout, viewModelLoadingGetValueNot, java.lang.Boolean.TRUE, java.lang.Boolean.TRUE, null, null, null);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
