/*
 * Turns taps on the number pad's buttons into calls on a NumberPadView.Callback. The constructor
 * creates one ClickCallback per button with ids 1 to 12, and the first full bind attaches them.
 * Each tap comes back to onClick with its id, which reads the current callback and calls onDigit,
 * onBackspace or onClearAll. Because the callback is read at tap time, setCallback only has to
 * store it. Its dirty bit 0x1 touches no view, while 0x2 from invalidateAll attaches the
 * listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.authentication.NumberPadView;
import com.selnolix.mobile.app.ui.views.base.AppButton;
import com.selnolix.mobile.app.ui.views.base.AppImageButton;

import com.selnolix.mobile.app.ui.callbacks.ClickCallback;

public class NumberPadViewBinding extends NumberPadLayoutBinding implements ClickCallback.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    /**
     * These are numbered by the id each is created with, not by the button it is attached to;
     * executeBindings does the pairing.
     */
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback10;
    private final View.OnClickListener callback11;
    private final View.OnClickListener callback12;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback7;
    private final View.OnClickListener callback8;
    private final View.OnClickListener callback9;


    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCallback(NumberPadView.Callback callback) {
        this.viewModel = callback;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 1 callback.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setCallback((NumberPadView.Callback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;

        // Snapshot and clear under the lock so a setCallback during binding schedules a new pass.
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only a full refresh (0x2) attaches listeners. A setCallback alone (0x1) runs this pass
        // with nothing to do, since the listeners already read the new callback on each tap.
        if ((dirty & 0x2L) != 0L) {
            // Pairings by the id that onClick routes: backspaceButton gets 12 (onClearAll),
            // button1 gets 10 (onBackspace) and button2 gets 11 (digit 0). button3 to button9 get
            // ids 1 to 7 (digits 1 to 7), button0 gets 8 (digit 8) and cancelButton gets 9 (digit
            // 9).
            this.backspaceButton.setOnClickListener(this.callback12);
            this.button1.setOnClickListener(this.callback10);
            this.button2.setOnClickListener(this.callback11);
            this.button3.setOnClickListener(this.callback1);
            this.button4.setOnClickListener(this.callback2);
            this.button5.setOnClickListener(this.callback3);
            this.button6.setOnClickListener(this.callback4);
            this.button7.setOnClickListener(this.callback5);
            this.button8.setOnClickListener(this.callback6);
            this.button9.setOnClickListener(this.callback7);
            this.button0.setOnClickListener(this.callback8);
            this.cancelButton.setOnClickListener(this.callback9);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2 so that the next pass attaches every listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public NumberPadViewBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen views are mapped: index 0 is the ConstraintLayout root and 1 to 12 are the
        // buttons.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private NumberPadViewBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Array positions reach the base constructor out of index order: 12 is backspace, 10 and
        // 11 become button1 and button2, 1 to 7 become button3 to button9, 8 becomes button0 and 9
        // becomes cancel.
        super(bindingComponent, view, 0, (AppImageButton) objArr[12], (AppButton) objArr[10], (AppButton) objArr[11], (AppButton) objArr[1], (AppButton) objArr[2], (AppButton) objArr[3], (AppButton) objArr[4], (AppButton) objArr[5], (AppButton) objArr[6], (AppButton) objArr[7], (AppButton) objArr[8], (AppButton) objArr[9]);
        // All bits start set; invalidateAll at the end replaces them with 0x2.
        this.mDirtyFlags = -1L;
        this.backspaceButton.setTag(null);
        this.button1.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        this.button0.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(view);
        // The callbacks are created before invalidateAll, so the listeners exist when the first
        // bind attaches them.
        this.callback10 = new ClickCallback(this, 10);
        this.callback8 = new ClickCallback(this, 8);
        this.callback6 = new ClickCallback(this, 6);
        this.callback4 = new ClickCallback(this, 4);
        this.callback1 = new ClickCallback(this, 1);
        this.callback11 = new ClickCallback(this, 11);
        this.callback9 = new ClickCallback(this, 9);
        this.callback7 = new ClickCallback(this, 7);
        this.callback5 = new ClickCallback(this, 5);
        this.callback3 = new ClickCallback(this, 3);
        this.callback12 = new ClickCallback(this, 12);
        this.callback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    // The id is the one each ClickCallback was created with in the constructor
    @Override
    public final void onClick(int sourceId, View view) {
        // A null callback turns every case into a no-op, and an id outside 1 to 12 leaves the
        // switch with no effect.
        switch (sourceId) {
            case 1 :
                NumberPadView.Callback callback3 = this.viewModel;
                if (callback3 != null) {
                    // Ids 1 to 9 send the digit equal to the id.
                    callback3.onDigit(1);
                }
                break;
            case 2 :
                NumberPadView.Callback callback4 = this.viewModel;
                if (callback4 != null) {
                    callback4.onDigit(2);
                }
                break;
            case 3 :
                NumberPadView.Callback callback5 = this.viewModel;
                if (callback5 != null) {
                    callback5.onDigit(3);
                }
                break;
            case 4 :
                NumberPadView.Callback callback6 = this.viewModel;
                if (callback6 != null) {
                    callback6.onDigit(4);
                }
                break;
            case 5 :
                NumberPadView.Callback callback7 = this.viewModel;
                if (callback7 != null) {
                    callback7.onDigit(5);
                }
                break;
            case 6 :
                NumberPadView.Callback callback8 = this.viewModel;
                if (callback8 != null) {
                    callback8.onDigit(6);
                }
                break;
            case 7 :
                NumberPadView.Callback callback9 = this.viewModel;
                if (callback9 != null) {
                    callback9.onDigit(7);
                }
                break;
            case 8 :
                NumberPadView.Callback callback10 = this.viewModel;
                if (callback10 != null) {
                    callback10.onDigit(8);
                }
                break;
            case 9 :
                NumberPadView.Callback callback11 = this.viewModel;
                if (callback11 != null) {
                    callback11.onDigit(9);
                }
                break;
            case 10 :
                NumberPadView.Callback callback12 = this.viewModel;
                if (callback12 != null) {
                    // Id 10 is a backspace, not a digit. Id 11 sends 0 and id 12 clears all.
                    callback12.onBackspace();
                }
                break;
            case 11 :
                NumberPadView.Callback callback13 = this.viewModel;
                if (callback13 != null) {
                    callback13.onDigit(0);
                }
                break;
            case 12 :
                NumberPadView.Callback callback14 = this.viewModel;
                if (callback14 != null) {
                    callback14.onClearAll();
                }
                break;
        }
    }
}
