/*
 * Binds a row holding one AppButton to a ConnectionViewModel: the row's visibility follows the
 * view model's loading LiveData, and a click on the button calls onButtonClick. setViewModel,
 * onFieldChange and invalidateAll record changes as bits in dirtyFlags under the object lock, and
 * each leads to a rebind. executeBindings then takes and clears the bits and updates only the
 * views those bits guard. The constructor must map the views and create the click listener before
 * invalidateAll, because the first rebind attaches that listener.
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

import com.selnolix.mobile.app.ui.callbacks.ClickCallback;
import connections.ConnectionViewModel;
import app.extensions.ViewExtensionsKt;

public class ButtonRowBinding extends ButtonBinding implements ClickCallback.ClickCallbackListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    public ButtonRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: 0 is the root LinearLayout and 1 is the button. No
        // includes or extra ids are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the loading LiveData.
        super(bindingComponent, root, 1
            , (com.selnolix.mobile.app.ui.views.base.AppButton) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags the layout used for view mapping, so the views carry no stale binding
        // tags.
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // The 1 is a source id; onClick ignores its sourceId because only one view is wired here.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in: 0x4 alone already makes
                // executeBindings redo every step, including setting the click listener.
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
        // fieldId 0 means the whole LiveData value changed. Other ids are not tracked, and
        // returning false tells the caller nothing needs rebinding.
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
        // 5 is the viewModel variable id, matching setVariable.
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
        ConnectionViewModel viewModelObj = this.viewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;

        // 0x7 covers loading, viewModel and invalidate all, so any pending bit re-reads the
        // loading LiveData. For example, a new view model (0x2) swaps which LiveData is observed.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModelObj != null) {
                    // read viewModelObj.loading
                    viewModelLoading = viewModelObj.getLoading();
                }
                // Registering slot 0 makes later loading changes arrive as onFieldChange(0, ...).
                // Passing null when there is no view model drops the previous registration.
                updateLiveDataRegistration(0, viewModelLoading);


                // read viewModelObj.loading.getValue()
                viewModelLoadingGetValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The raw Boolean is passed, so a null loading value (no view model, or no value yet)
            // reaches animateVisibility as null.
            ViewExtensionsKt.animateVisibility(this.rootLayout, viewModelLoadingGetValue, true, true, null, null, null);
        }
        // Only invalidate all sets this bit, so the listener is attached on the first rebind and
        // not again after view model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModelObj != null
        boolean viewModelObjJavaLangObjectNull = false;
        ConnectionViewModel viewModelObj = this.viewModel;



        viewModelObjJavaLangObjectNull = (viewModelObj) != (null);
        if (viewModelObjJavaLangObjectNull) {



            // The view model is read at click time, so a later setViewModel takes effect without a
            // rebind. With no view model the click is dropped.
            viewModelObj.onButtonClick();
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll overwrites them with 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
