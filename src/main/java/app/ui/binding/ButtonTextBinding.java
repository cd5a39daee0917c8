/*
 * Binds a text string and a click listener onto a label and an AppButton. Each setter stores its
 * value, sets a dirty bit under the object lock and requests a rebind. executeBindings later takes
 * and clears the bits and updates only the views whose inputs changed. The bits are 0x1 for text,
 * 0x2 for the click listener and 0x4 for a full refresh from invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.base.AppButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.extensions.ViewExtensionsKt;

public class ButtonTextBinding extends ButtonLabelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout linearLayout;
    private final AppCompatTextView textView;
    private long mDirtyFlags;


    /**
     * No observable fields are registered (local field count 0), so no field change ever marks
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void setText(String str) {
        this.text = str;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 4 text, 6 clickListener.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setText((String) variable);
        } else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.text;
        View.OnClickListener onClickListener = this.clickListener;
        // Shown unless the text is empty
        boolean b = false;
        // Mask 0x5 means the text changed or a full refresh is pending. A null text leaves b
        // false, which flips to true, so the view is shown with no text. An empty string gives
        // true, which flips to false and hides the view.
        if ((mDirtyFlags & 0x5L) != 0L) {
            if (str != null) {
                b = str.isEmpty();
            }
            b = !b;
        }


        // Mask 0x6 means the listener is reattached only after setClickListener or a full refresh,
        // so a text-only change leaves it alone.
        if ((mDirtyFlags & 0x6L) != 0L) {
            this.button.setOnClickListener(onClickListener);
        }

        if ((mDirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, str);

            ViewExtensionsKt.animateVisibility(this.textView, Boolean.valueOf(b), Boolean.TRUE, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending bits are replaced by 0x4, which both
            // masks in executeBindings include, so every view is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public ButtonTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ButtonTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // mapBindings fills the array with the 3 mapped views: index 0 is the LinearLayout root, 1
        // the text view and 2 the button passed up to the base class.
        super(bindingComponent, view, 0, (AppButton) objArr[2]);
        // All bits start set; invalidateAll at the end of the constructor replaces them with 0x4.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.linearLayout = (LinearLayout) objArr[0];
        this.linearLayout.setTag(null);
        this.textView = (AppCompatTextView) objArr[1];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
