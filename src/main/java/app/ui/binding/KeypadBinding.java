/*
 * Binds a twelve-key numeric keypad to a RemoteControlViewModel: ten keys send number-pad key
 * codes, one sends a delete key code and one sends a ComigoKey value. The whole keypad's
 * visibility follows the view model's keyboard-enabled LiveData flag. Presses reach onClick
 * through ClickCallback objects whose ids choose the key. mDirtyFlags holds bit 1 for a change of
 * the observed LiveData, bit 2 for a new view model and bit 4 for full invalidation. Setters and
 * observers set bits and request a rebind, and executeBindings reads and clears them in one locked
 * step.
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
import com.selnolix.messaging.messages.model.ComigoKey;
import com.selnolix.mobile.app.ui.views.base.AppButton;
import com.selnolix.mobile.app.ui.views.base.AppImageButton;
import app.extensions.ViewExtensionsKt;

public class KeypadBinding extends ButtonsBindingBase implements
        ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * There is one listener per source id from 1 to 12. The number in each name is the sourceId
     * onClick gets; executeBindings decides which button carries it.
     */
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback12;
    private final View.OnClickListener clickCallback9;
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback11;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback10;
    private final View.OnClickListener clickCallback8;

    /**
     * Replaced by 4 in the constructor's invalidateAll before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public KeypadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root ConstraintLayout and 1 to 12 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    private KeypadBinding(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root, @NonNull Object[] bindings) {
        // Slot order matters: button1 takes slot 12, button2 slot 10 and button3 slot 11, while
        // button4 to button12 take slots 1 to 9.
        super(bindingComponent, root, 1,
                (AppImageButton) bindings[12],
                (AppButton) bindings[10],
                (AppButton) bindings[11],
                (AppButton) bindings[1],
                (AppButton) bindings[2],
                (AppButton) bindings[3],
                (AppButton) bindings[4],
                (AppButton) bindings[5],
                (AppButton) bindings[6],
                (AppButton) bindings[7],
                (AppButton) bindings[8],
                (AppButton) bindings[9]);
        // Clearing the binding tags frees the views' tags once mapBindings has located them.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        this.button10.setTag(null);
        this.button11.setTag(null);
        this.button12.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback6 = new ClickCallback(this, 6);
        this.clickCallback4 = new ClickCallback(this, 4);
        this.clickCallback2 = new ClickCallback(this, 2);
        this.clickCallback12 = new ClickCallback(this, 12);
        this.clickCallback9 = new ClickCallback(this, 9);
        this.clickCallback7 = new ClickCallback(this, 7);
        this.clickCallback5 = new ClickCallback(this, 5);
        this.clickCallback3 = new ClickCallback(this, 3);
        this.clickCallback11 = new ClickCallback(this, 11);
        this.clickCallback1 = new ClickCallback(this, 1);
        this.clickCallback10 = new ClickCallback(this, 10);
        this.clickCallback8 = new ClickCallback(this, 8);

        // Sets bit 4 and schedules the first pass, which attaches all twelve listeners and
        // subscribes to the flag.
        invalidateAll();
    }

    /**
     * Only field id 0, the LiveData value itself, marks bit 1; other ids are reported unhandled.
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
        // Slot 0 is the only observed slot, holding the keyboard-enabled LiveData.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((LiveData<Boolean>) object, fieldId);
    }


    @Override
    public void setViewModel(@Nullable RemoteControlViewModel viewModel) {
        // Bit 2 makes the next pass fetch the new view model's LiveData and move the observer.
        // Listeners are left as they are because bit 4 is clear.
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
        // Number cases pick a key code and break to the single send at the end only when a view
        // model exists; otherwise the press is dropped. Example: source 7 gives KEYCODE_NUMPAD_7,
        // while source 11 gives KEYCODE_NUMPAD_0.
        switch (sourceId) {
            case (1) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_1;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (2) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_2;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (3) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_3;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (4) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_4;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (5) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_5;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (6) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_6;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (7) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_7;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (8) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_8;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (9) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_9;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (10) : {
                // Source 10 is the only case that sends a ComigoKey through sendKey instead of a
                // key code, so it returns here instead of reaching the shared send.
                RemoteControlViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.sendKey(ComigoKey.Iapps);
                }
                return;
            }
            case (11) : {
                keyCode = KeyEvent.KEYCODE_NUMPAD_0;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            case (12) : {
                // Source 12 sends the delete key code.
                keyCode = KeyEvent.KEYCODE_DEL;
                viewModel = this.viewModel;
                if (viewModel != null) {
                    break;
                }
                return;
            }
            // Unknown ids are ignored.
            default : {
                return;
            }
        }
        viewModel.sendKeyCode(keyCode);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock: bits set while this pass runs survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<Boolean> data = null;
        Boolean show = null;
        RemoteControlViewModel vm = this.viewModel;
        // Mask 7 covers all three bits. Passing a null LiveData when there is no view model drops
        // the old registration and leaves show null.
        if ((7L & dirtyFlags) != 0L) {
            if (vm != null) {
                data = vm.getKeyboardEnabledData();
            }
            updateLiveDataRegistration(0, data);
            if (data != null) {
                show = data.getValue();
            }
        }
        // listeners are attached once, on the first full rebind
        if ((4L & dirtyFlags) != 0L) {
            // Wiring: button1 sends delete (12), button2 the ComigoKey (10) and button3 digit 0
            // (11), while button4 to button12 send digits 1 to 9 in order.
            this.button1.setOnClickListener(this.clickCallback12);
            this.button2.setOnClickListener(this.clickCallback10);
            this.button3.setOnClickListener(this.clickCallback11);
            this.button4.setOnClickListener(this.clickCallback1);
            this.button5.setOnClickListener(this.clickCallback2);
            this.button6.setOnClickListener(this.clickCallback3);
            this.button7.setOnClickListener(this.clickCallback4);
            this.button8.setOnClickListener(this.clickCallback5);
            this.button9.setOnClickListener(this.clickCallback6);
            this.button10.setOnClickListener(this.clickCallback7);
            this.button11.setOnClickListener(this.clickCallback8);
            this.button12.setOnClickListener(this.clickCallback9);
        }
        if ((7L & dirtyFlags) != 0L) {
            // Passes the current flag value, possibly null, with Boolean.TRUE to
            // animateVisibility; the remaining arguments stay null.
            ViewExtensionsKt.animateVisibility(this.rootLayout, show, Boolean.TRUE, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears the bits.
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
            // Assigns 4 rather than ORing. Bit 4 lies inside mask 7, so the work of any pending
            // bit 1 or 2 is still done.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
