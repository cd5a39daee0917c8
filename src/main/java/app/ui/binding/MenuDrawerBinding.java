/*
 * Binds the drawer menu to a NetworkViewModel. It observes two LiveData values, the current
 * ConnectionInfo and the list of menu items, and pushes both into the MenuView. It also hands the
 * view model's connection-details function to the menu as its callback. mDirtyFlags uses bit 1 for
 * the connection info, bit 2 for the item list, bit 4 for a new view model and bit 8 for full
 * invalidation; executeBindings clears them and redraws only what those bits affect.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import com.selnolix.messaging.network.ConnectionInfo;
import com.selnolix.mobile.app.ui.views.menu.MenuView;
import app.extensions.ViewExtensionsKt;
import res.ViewIds;
import app.ui.home.NetworkViewModel;
import kotlin.jvm.functions.Function1;
import menu.MenuItem;

import java.util.List;

public class MenuDrawerBinding extends MainDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container carries no binding tag, so mapBindings locates it by view id and puts it
        // in slot 2.
        sViewsWithIds.put(ViewIds.container, 2);
    }

    public MenuDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private MenuDrawerBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root, @NonNull Object[] bindings) {
        // Two local observable slots: 0 watches the connection info and 1 the item list. The array
        // slots are 0 for the drawer root, 1 for the menu view and 2 for the container.
        super(bindingComponent, root, 2,
                (FrameLayout) bindings[2],
                (DrawerLayout) bindings[0],
                (MenuView) bindings[1]);
        // The container was found by id, so only the tagged drawer and menu view get their tags
        // cleared.
        this.drawerLayout.setTag(null);
        this.menuView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Emission from slot 0; only field id 0 sets bit 1.
     */
    private boolean onChangeNetworkInfo(LiveData<ConnectionInfo> connectionInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Emission from slot 1; only field id 0 sets bit 2.
     */
    private boolean onChangeDeviceList(LiveData<List<MenuItem>> deviceList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Dispatches by slot so each LiveData sets its own bit; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeNetworkInfo((LiveData<ConnectionInfo>) object, fieldId);
            case 1:
                return onChangeDeviceList((LiveData<List<MenuItem>>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable NetworkViewModel viewModel) {
        // Sets bit 4 and uses BR id 5; the next pass re-registers both observers and re-fetches
        // the menu callback.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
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
            setViewModel((NetworkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LiveData<ConnectionInfo> networkInfo = null;
        LiveData<List<MenuItem>> deviceListData = null;
        List<MenuItem> deviceList = null;
        NetworkViewModel vm = this.viewModel;
        ConnectionInfo networkInfoValue = null;
        Function1 connectionDetails = null;
        // 0xf: view model or one of its LiveData changed; 0xc: view model changed
        if ((0xfL & dirtyFlags) != 0L) {
            // With no view model both LiveData stay null, so both registrations are dropped and
            // the menu receives null data.
            if (vm != null) {
                networkInfo = vm.getConnectionInfo();
                deviceListData = vm.getDeviceList();
            }
            updateLiveDataRegistration(0, networkInfo);
            updateLiveDataRegistration(1, deviceListData);
            if (networkInfo != null) {
                networkInfoValue = networkInfo.getValue();
            }
            if (deviceListData != null) {
                deviceList = deviceListData.getValue();
            }
        }
        // Example: flags of 2 from a new item list skip this block but still update the menu data
        // below.
        if ((0xcL & dirtyFlags) != 0L) {
            if (vm != null) {
                connectionDetails = vm.getConnectionDetails();
            }
        }

        if ((0xcL & dirtyFlags) != 0) {
            ViewExtensionsKt.bindMenuCallback(this.menuView, connectionDetails);
        }
        if ((0xfL & dirtyFlags) != 0) {
            // Connection info and item list are pushed together, so a change to either one redraws
            // both.
            ViewExtensionsKt.setMenuData(this.menuView, networkInfoValue, deviceList);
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
            // Bit 8 falls inside both masks, 0xf and 0xc, so a full invalidation rebinds the
            // callback as well as the data.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
