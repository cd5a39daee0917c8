/*
 * Binds a six-button media panel to a RemoteControlViewModel. Each button press becomes an Android
 * media key code sent through the view model, and the whole panel's visibility follows the view
 * model's fly-mouse LiveData flag. mDirtyFlags uses bit 1 for a change of that LiveData, bit 2 for
 * a new view model and bit 4 for a full invalidation. Setters and observers set bits and request a
 * rebind, and executeBindings later reads and clears them. The ClickCallback objects bring presses
 * back into onClick with the id each was built with.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.actions.RemoteControlViewModel;
import com.selnolix.mobile.app.ui.callbacks.ClickCallback;
import com.selnolix.mobile.app.ui.views.base.AppImageButton;
import app.extensions.ViewExtensionsKt;

public class ButtonPanelBinding extends ImageButtonsBinding implements
        ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * There is one listener per source id from 1 to 6. The number in each name is the sourceId
     * that onClick receives, not the button it ends up on.
     */
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback2;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ButtonPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into a seven-slot array: slot 0 is the
        // root ConstraintLayout and slots 1 to 6 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private ButtonPanelBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root, @NonNull Object[] bindings) {
        // The one local field slot is used for the observed LiveData flag. The order of the casts
        // decides which array slot fills which superclass button field.
        super(bindingComponent, root, 1,
                (AppImageButton) bindings[3],
                (AppImageButton) bindings[6],
                (AppImageButton) bindings[2],
                (AppImageButton) bindings[4],
                (AppImageButton) bindings[1],
                (AppImageButton) bindings[5]);
        // Clearing the tags removes the binding markers mapBindings used to find the views.
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.homeButton.setTag(null);
        this.menuButton.setTag(null);
        this.volumeUpButton.setTag(null);
        this.volumeDownButton.setTag(null);
        this.muteButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback5 = new ClickCallback(this, 5);
        this.clickCallback6 = new ClickCallback(this, 6);
        this.clickCallback3 = new ClickCallback(this, 3);
        this.clickCallback4 = new ClickCallback(this, 4);
        this.clickCallback1 = new ClickCallback(this, 1);
        this.clickCallback2 = new ClickCallback(this, 2);
        // Marks everything dirty and schedules the first executeBindings, which attaches the
        // listeners and subscribes to the flag.
        invalidateAll();
    }

    /**
     * Runs when the observed LiveData emits. Only field id 0 counts; it sets bit 1, so the next
     * pass re-reads the flag without reattaching listeners.
     */
    private boolean onChangeData(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local slot 0 exists here, so any other slot is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((LiveData<Boolean>) object, fieldId);
    }


    @Override
    public void setViewModel(@Nullable RemoteControlViewModel viewModel) {
        // Sets bit 2 and requests a rebind, so the next pass fetches the new view model's LiveData
        // and moves the observer to it. Listeners are not reattached because bit 4 is not set.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
    public final void onClick(int sourceId, View callbackArg0) {
        RemoteControlViewModel viewModel;
        int keyCode;
        // Each case picks a key code and breaks to the shared send at the end only when a view
        // model is present; with no view model the press is dropped. Example: source 2 sends
        // KEYCODE_MEDIA_PLAY_PAUSE.
        switch (sourceId) {
            case (1) : {
                keyCode = KeyEvent.KEYCODE_MEDIA_REWIND;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (2) : {
                keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (3) : {
                keyCode = KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (4) : {
                keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (5) : {
                keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (6) : {
                keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            // Unknown source ids are ignored.
            default : {
                return;
            }
        }
        viewModel.sendKeyCode(keyCode);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<Boolean> data = null;
        Boolean show = null;
        RemoteControlViewModel vm = this.viewModel;
        // Mask 7 covers all three bits, so a data change, a new view model or a full invalidation
        // each re-read the flag. With no view model, null is registered, which drops the old
        // observer, and show stays null.
        if ((7L & dirtyFlags) != 0L) {
            if (vm != null) {
                data = vm.getFlyMouseEnabledData();
            }
            updateLiveDataRegistration(0, data);
            if (data != null) {
                show = data.getValue();
            }
        }
        // listeners are attached once, on the first full rebind
        if ((4L & dirtyFlags) != 0L) {
            // Wiring by callback id: back sends fast forward (3), home next (6), menu play/pause
            // (2), volume up previous (4), volume down rewind (1) and mute stop (5).
            this.backButton.setOnClickListener(this.clickCallback3);
            this.homeButton.setOnClickListener(this.clickCallback6);
            this.menuButton.setOnClickListener(this.clickCallback2);
            this.volumeUpButton.setOnClickListener(this.clickCallback4);
            this.volumeDownButton.setOnClickListener(this.clickCallback1);
            this.muteButton.setOnClickListener(this.clickCallback5);

        }
        if ((7L & dirtyFlags) != 0) {
            // Hands the current flag value, possibly null, to animateVisibility together with
            // Boolean.TRUE; the trailing arguments are left null.
            ViewExtensionsKt.animateVisibility(this.rootLayout, show, Boolean.TRUE, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, from a change until the executeBindings pass
        // that clears it.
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
            // Assigns rather than ORs. Bit 4 already falls under both masks in executeBindings, so
            // the work of any pending bit 1 or 2 is still done.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
