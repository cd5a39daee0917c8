/*
 * Binds a toggle row so that clicking its switch calls onToggleClicked on the view model's current
 * state. Nothing is observed: the first rebind hands the switch and a click listener to
 * ClickFeedback.bind. Later view model changes need no rebinding because onClick reads the view
 * model and its state at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.callbacks.ClickCallback;
import app.extensions.ClickFeedback;
import res.ViewIds;
import toggle.ToggleState;
import toggle.ToggleViewModel;

public class ToggleRowBinding extends ToggleBinding implements ClickCallback.ClickCallbackListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, into slot 2; the switch is slot 1 and the root is slot 0.
        sViewsWithIds.put(ViewIds.icon, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    public ToggleRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, so onFieldChange returns false for any call.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The icon came from its id, so only the root and the switch carry tags to clear.
        this.switchView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first rebind has a listener to bind. The 1 is a source
        // id that onClick ignores.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(@Nullable ToggleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the new view model, but executeBindings tests only 0x2, so this rebind
            // changes no view.
            dirtyFlags |= 0x1L;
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
            setViewModel((ToggleViewModel) variable);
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
        // Only invalidate all sets 0x2, so the listener is bound once after construction and again
        // on any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ClickFeedback.bind(this.switchView, this.clickListener);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getState() != null
        boolean viewModelValueJavaLangObjectNull = false;
        ToggleViewModel viewModel = this.viewModel;
        ToggleState viewModelValue = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Both the view model and its state are read on each click. A null at either step
            // drops the click silently.
            viewModelValue = (ToggleState) viewModel.getState();

            viewModelValueJavaLangObjectNull = (viewModelValue) != (null);
            if (viewModelValueJavaLangObjectNull) {


                viewModelValue.onToggleClicked();
            }
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
