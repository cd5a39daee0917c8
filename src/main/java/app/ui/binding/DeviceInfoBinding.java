/*
 * Binds a device row to a DeviceItemViewModel. It observes the view model's ObservableField of
 * ConnectionInfo, shows the device name in the label and "device id - network info" in a second
 * text view, and forwards taps on the row to the view model's click action. Dirty bit 1 marks a
 * change of that field, bit 2 a new view model and bit 4 a full invalidation; executeBindings
 * clears them and re-renders.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selnolix.mobile.app.ui.callbacks.ClickCallback;
import com.selnolix.messaging.network.ConnectionInfo;
import app.connections.DeviceItemViewModel;
import app.extensions.ClickFeedback;
import kotlin.jvm.functions.Function0;
import res.ViewIds;

public class DeviceInfoBinding extends IconLabelBinding implements
        ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView networkText;

    private final View.OnClickListener clickCallback;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has no binding tag, so mapBindings finds it by view id and places it in slot 3.
        sViewsWithIds.put(ViewIds.icon, 3);
    }

    public DeviceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the label, 2 the network text and 3 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private DeviceInfoBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[1]);
        // Only tagged views get their tags cleared; the icon was found by id and keeps its own
        // tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkText = (AppCompatTextView) bindings[2];
        this.networkText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Runs when the observed ConnectionInfo field changes; only field id 0 sets bit 1.
     */
    private boolean onChangeDeviceInfo(ObservableField<ConnectionInfo> info, int fieldId) {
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
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDeviceInfo((ObservableField<ConnectionInfo>) object, fieldId);
    }

    @Override
    public void setViewModel(@Nullable DeviceItemViewModel viewModel) {
        // Uses BR id 8 and bit 2; the rebind re-registers the observer on the new view model's
        // field.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
            setViewModel((DeviceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // With no view model or no click action, the tap is ignored.
        DeviceItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Function0 clickAction = viewModel.getClickAction();
            if (clickAction != null) {
                clickAction.invoke();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableField<ConnectionInfo> connectionInfoField = null;
        ConnectionInfo connectionInfo = null;
        ConnectionInfo.Id connectionId = null;
        String labelValue = null;
        DeviceItemViewModel viewModel = this.viewModel;
        String idValue = null;
        String networkInfo = null;

        // Any of the three bits re-reads the whole chain of values. Each null link leaves every
        // value derived from it null.
        if ((7L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                connectionInfoField = viewModel.getConnectionInfo();
            }
            updateRegistration(0, connectionInfoField);
            if (connectionInfoField != null) {
                connectionInfo = connectionInfoField.get();
            }

            if (connectionInfo != null) {
                connectionId = connectionInfo.getId();
                networkInfo = connectionInfo.getNetworkInfo();
            }
            if (connectionId != null) {
                idValue = connectionId.getDeviceId();
                labelValue = connectionId.getDeviceName();
            }
            // The device id is replaced by the combined text. String.format prints a missing part
            // as "null"; for example, device id "A1" with no network info gives "A1 - null".
            String formatted = String.format("%s - %s", idValue, networkInfo);
            idValue = formatted;
        }
        if ((4L & dirtyFlags) != 0) {
            // The root's click listener is installed only on full invalidation, through
            // ClickFeedback.bindClickListener.
            ClickFeedback.bindClickListener(this.rootLayout, this.clickCallback);
        }
        if ((7L & dirtyFlags) != 0) {
            // The network text gets the combined string and the label gets the device name, which
            // is null when no id is available.
            TextViewBindingAdapter.setText(this.networkText, idValue);
            TextViewBindingAdapter.setText(this.label, labelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 4 alone is enough: it lies in mask 7, which drives the text update, as well as
            // in the listener check.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
