/*
 * Binds the remote control panel, whose bottom layout includes three sub-layouts (media, main,
 * numpad), each with its own binding. The parent owns its children: setContainedBinding ties them
 * to it, and invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to all three. A
 * view model set here is stored and flagged. On the next rebind it is pushed into each child, and
 * the children's own pending bindings then run in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.actions.RemoteControlViewModel;
import res.LayoutIds;
import res.ViewIds;

public class InputPanelViewBinding extends InputPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the top layout, 1 the bottom layout, 2 to 4 the included bindings, 5 the
        // toolbar. setIncludes(1, ...) places the three includes inside slot 1, at slots 2, 3 and
        // 4 in name order.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, 
            new String[] {"v_rc_media", "v_rc_main", "v_rc_numpad"},
            new int[] {2, 3, 4},
            new int[] {LayoutIds.v_rc_media, LayoutIds.v_rc_main, LayoutIds.v_rc_numpad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
    }
    @NonNull
    private final LinearLayout topLayout;

    @NonNull
    private final LinearLayout bottomLayout;

    public InputPanelViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private InputPanelViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per the table above, bindings[3], bindings[2] and bindings[4] are the include slots for
        // v_rc_main, v_rc_media and v_rc_numpad.
        super(bindingComponent, root, 3
            , (RemoteControlBinding) bindings[3]
            , (ImageButtonsBinding) bindings[2]
            , (ButtonsBindingBase) bindings[4]
            , (com.selnolix.mobile.app.ui.views.base.AppToolbar) bindings[5]
            );
        // Containing a child routes its rebind requests through this binding, so the child's
        // updates run inside this executeBindings via executeBindingsOn.
        setContainedBinding(this.mainBinding);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setContainedBinding(this.mediaBinding);
        setContainedBinding(this.numpadBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is invalidate all. The children are invalidated too, so the whole panel
                // rebinds in one pass.
                dirtyFlags = 0x10L;
        }
        mediaBinding.invalidateAll();
        mainBinding.invalidateAll();
        numpadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the parent's own flags; any child with pending work makes the whole panel
        // report pending.
        if (mediaBinding.hasPendingBindings()) {
            return true;
        }
        if (mainBinding.hasPendingBindings()) {
            return true;
        }
        if (numpadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * These handlers set bits 0x1, 0x2 and 0x4 for slots 0, 1 and 2. executeBindings does not test
     * those bits, so they only cause a rebind to happen.
     */
    private boolean onChangeMainBinding(ImageButtonsBinding MainBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumpadBinding(ButtonsBindingBase NumpadBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaBinding(RemoteControlBinding MediaBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainBinding((ImageButtonsBinding) object, fieldId);
            case 1 :
                return onChangeNumpadBinding((ButtonsBindingBase) object, fieldId);
            case 2 :
                return onChangeMediaBinding((RemoteControlBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children observe their own LiveData, so they need the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mediaBinding.setLifecycleOwner(lifecycleOwner);
        mainBinding.setLifecycleOwner(lifecycleOwner);
        numpadBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(@Nullable RemoteControlViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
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
            setViewModel((RemoteControlViewModel) variable);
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
        RemoteControlViewModel viewModel = this.viewModel;
        // 0x18 is view model or invalidate all. Only then do the children receive the current view
        // model, which may be null.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mainBinding.setViewModel(viewModel);
            this.mediaBinding.setViewModel(viewModel);
            this.numpadBinding.setViewModel(viewModel);
        }
        // Runs outside the mask, so each child applies whatever it has pending, including changes
        // in its own observed data.
        ViewDataBinding.executeBindingsOn(mediaBinding);
        ViewDataBinding.executeBindingsOn(mainBinding);
        ViewDataBinding.executeBindingsOn(numpadBinding);
    }
    /**
     * All bits are set until the constructor's invalidateAll sets 0x10.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaBinding
        flag 1 (0x2L): numpadBinding
        flag 2 (0x4L): mainBinding
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
