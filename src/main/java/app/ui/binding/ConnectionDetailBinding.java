package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.messaging.network.ConnectionInfo;

import res.LayoutIds;

/**
 * Base for the drawer menu of MenuView: a header naming the connected box and the list of entries.
 */
public abstract class ConnectionDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    protected ConnectionInfo connection;

    protected ConnectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setConnection(@Nullable ConnectionInfo connection);

    @Nullable
    public ConnectionInfo getConnection() {
        return connection;
    }

    @NonNull
    public static ConnectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the mapper builds a subclass of this type for LayoutIds.v_menu.
     */
    @NonNull
    public static ConnectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ConnectionDetailBinding) inflateInternal(inflater, LayoutIds.v_menu, root, attachToRoot, component);
    }
}
