package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.messaging.network.ConnectionInfo;

import res.ViewIds;

/**
 * Binding for v_menu. The header shows the device name of the connection; the list is filled by
 * MenuView.
 */
public class ConnectionDetailBindingImpl extends ConnectionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the header and slot 2 the list, found by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.list, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView nameText;

    /**
     * Dirty bits: 1 means a connection was set and 2 means a full rebind. The constructor's
     * invalidateAll replaces -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ConnectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConnectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: ConnectionInfo is a plain value, replaced through setConnection.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setConnection(@Nullable ConnectionInfo connection) {
        this.connection = connection;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 3 connection.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setConnection((ConnectionInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConnectionInfo connection = this.connection;
        ConnectionInfo.Id connectionId = null;
        String deviceName = null;
        // 0x3 is a new connection or a full rebind. No connection, or none yet, shows no name.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (connection != null) {
                connectionId = connection.getId();
            }
            if (connectionId != null) {
                deviceName = connectionId.getDeviceName();
            }
            TextViewBindingAdapter.setText(this.nameText, deviceName);
        }
    }
}
