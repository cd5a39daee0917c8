/*
 * Shows the string set through setText in one text view and hides that view when the string is
 * empty. setText stores the string, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings takes and clears the bits; on 0x1 or the full-refresh bit 0x2, it sets the text
 * and animates visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.extensions.ViewExtensionsKt;

public class TitledLabelBinding extends TitleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout linearLayout;

    private final AppCompatTextView textView;

    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so this always returns false.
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

    /**
     * Sets a variable by its BR id, the id its setter notifies: 4 text.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str2 = this.text;

        // Shown unless the text is empty
        boolean valueOf = false;
        // Example: null leaves valueOf false, which flips to true, so the view is shown with no
        // text. "abc" gives false, flipped to true. "" gives true, flipped to false, so the view
        // is hidden.
        if ((dirty & 0x3L) != 0) {
            if (str2 != null) {
                valueOf = str2.isEmpty();
            }
            valueOf = !valueOf;
        }

        if ((dirty & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, str2);
            ViewExtensionsKt.animateVisibility(this.textView, Boolean.valueOf(valueOf), Boolean.TRUE, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which the mask 0x3 in executeBindings covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public TitledLabelBinding(DataBindingComponent bindingComponent, View view) {
        // Two views are mapped: index 0 is the LinearLayout root and 1 is the text view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TitledLabelBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0);

        // All bits start set; invalidateAll below narrows them to 0x2.
        this.mDirtyFlags = -1;

        this.linearLayout = (LinearLayout) objArr[0];
        this.linearLayout.setTag(null);

        this.textView = (AppCompatTextView) objArr[1];
        this.textView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
