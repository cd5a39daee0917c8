/*
 * Binds the server panel, a FrameLayout that includes two sub-layouts with their own bindings. The
 * parent owns the children: setContainedBinding ties them to it, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to both. setViewModel stores and flags
 * the view model. The next rebind hands it to both children and then runs their pending bindings
 * in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import connections.ConnectionViewModel;
import res.LayoutIds;

public class ServerPanelViewBinding extends ServerPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the FrameLayout, 1 and 2 the includes. setIncludes(0, ...) places both
        // inside slot 0, with v_server_list at 1 and v_server_list_empty at 2. No views are found
        // by id.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, 
            new String[] {"v_server_list", "v_server_list_empty"},
            new int[] {1, 2},
            new int[] {LayoutIds.v_server_list, LayoutIds.v_server_list_empty});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ServerPanelViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private ServerPanelViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields. bindings[2] is passed as serverListBinding and bindings[1] as
        // emptyListBinding.
        super(bindingComponent, root, 2
            , (ButtonBinding) bindings[2]
            , (RecyclerBinding) bindings[1]
            );
        // Containing the children routes their rebind requests through this binding, so
        // executeBindingsOn below applies them in this pass.
        setContainedBinding(this.serverListBinding);
        setContainedBinding(this.emptyListBinding);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is invalidate all. Both children are invalidated as well, so the whole panel
                // rebinds together.
                dirtyFlags = 0x8L;
        }
        emptyListBinding.invalidateAll();
        serverListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyListBinding.hasPendingBindings()) {
            return true;
        }
        if (serverListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeServerListBinding(ButtonBinding ServerListBinding, int fieldId) {
        // Bits 0x1 and 0x2 only cause a rebind. executeBindings tests 0xc and runs the children
        // either way.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyListBinding(RecyclerBinding EmptyListBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeServerListBinding((ButtonBinding) object, fieldId);
            case 1 :
                return onChangeEmptyListBinding((RecyclerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children observe their own LiveData, so they need the same lifecycle owner.
        emptyListBinding.setLifecycleOwner(lifecycleOwner);
        serverListBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(@Nullable ConnectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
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
        ConnectionViewModel viewModel = this.viewModel;
        // 0xc is view model or invalidate all. For example, setViewModel sets 0x4, so both
        // children receive the view model, which may be null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.serverListBinding.setViewModel(viewModel);
            this.emptyListBinding.setViewModel(viewModel);
        }
        // Runs on every pass, so the children's own pending changes are applied even when no
        // parent bit is set.
        ViewDataBinding.executeBindingsOn(emptyListBinding);
        ViewDataBinding.executeBindingsOn(serverListBinding);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serverListBinding
        flag 1 (0x2L): emptyListBinding
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
