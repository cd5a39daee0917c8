/*
 * Binds a menu item's observable image id and text onto one text view and forwards clicks on it to
 * the item's action. setViewModel stores the item and marks the binding dirty. executeBindings
 * re-reads the item's ObservableInt and ObservableField, registers this binding on them under
 * local field ids 0 and 1, then applies the text and a start drawable. Later changes to either
 * observable come back through onFieldChange, which sets a dirty bit so only the affected view is
 * refreshed. The bits are 0x1 image, 0x2 text, 0x4 view model and 0x8 full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selnolix.mobile.app.ui.callbacks.ClickCallback;
import app.extensions.ClickFeedback;
import app.extensions.ViewExtensionsKt;
import kotlin.jvm.functions.Function0;
import menu.MenuItemViewHolder;

public class ClickableTextBinding extends ViewModelBinding implements ClickCallback.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final AppCompatTextView textView;
    /**
     * Created once in the constructor and attached only on a full refresh; it routes clicks to
     * onClick.
     */
    private final View.OnClickListener clickListener;


    private long mDirtyFlags;

    /**
     * Only field id 0, the whole-value change an observable reports, marks the image dirty. Any
     * other id returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelImage(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelText(ObservableField observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
        mDirtyFlags |= 0x2L;
        }
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 is the image
        // observable and 1 the text observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelText((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(MenuItemViewHolder menuItemViewHolder) {
        this.viewModel = menuItemViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 8 viewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((MenuItemViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        int imageId = 0;
        String text = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MenuItemViewHolder menuItemViewHolder = this.viewModel;

        if ((0xfL & mDirtyFlags) != 0) {
            // Mask 0xd means the image changed, the view model was replaced or a full refresh is
            // pending. A text-only change (0x2) skips this block and keeps the current drawable.
            if ((mDirtyFlags & 0xdL) != 0) {
                ObservableInt imageObservable = menuItemViewHolder != null ? menuItemViewHolder.getImage() : (ObservableInt) null;
                // Registering the current observable replaces the previous one for field 0. When
                // the view model or its image is null, null is passed and imageId stays 0.
                updateRegistration(0, imageObservable);

                if (imageObservable != null) {
                    imageId = imageObservable.get();
                }
            }

            if ((mDirtyFlags & 0xeL) != 0) {
                ObservableField textObservable = menuItemViewHolder != null ? menuItemViewHolder.getText() : (ObservableField) null;
                updateRegistration(1, textObservable);

                if (textObservable != null) {
                    text = (String) textObservable.get();
                }
            }
        }
        // Example: the item's text changes, onFieldChange sets 0x2, and only this setText runs;
        // the drawable and the listener are left alone.
        if ((mDirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }

        // 0x8 is set only by invalidateAll, so the listener is attached on the first bind and
        // after later full refreshes, not on each view model change.
        if ((mDirtyFlags & 0x8L) != 0) {
            ClickFeedback.setClickListener(this.textView, this.clickListener);
        }

        if ((mDirtyFlags & 0xdL) != 0) {
            ViewExtensionsKt.setDrawableStart(this.textView, imageId);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public ClickableTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View view, Object obj[]) {
        super(bindingComponent, view, 2);

        this.mDirtyFlags = -1;

        this.textView = (AppCompatTextView) obj[0];
        this.textView.setTag(null);

        setRootTag(view);

        // The id 1 is not used by onClick, since this layout has a single clickable view.
        clickListener = new ClickCallback(this, 1);

        invalidateAll();
    }

    /**
     * Reads the view model at click time, so a replaced item's action is used without rebinding. A
     * null item or a null action makes the click do nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        MenuItemViewHolder menuItemViewHolder = this.viewModel;
        if (menuItemViewHolder != null) {
            Function0 actionCallback = menuItemViewHolder.getAction();
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        }
    }
}
