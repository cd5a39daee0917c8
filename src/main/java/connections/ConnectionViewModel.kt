package connections

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import base.BaseViewModel
import app.connections.ConnectionsView
import com.selnolix.messaging.network.ConnectionInfo
import state.ConnectionChange

/**
 * Model of the list of boxes (ConnectionsFragment, f_server_list). The state comes from the
 * presenter screen; a picked box is handed to the presenter screen's model to connect.
 */
class ConnectionViewModel(private val context: Context) : BaseViewModel() {

    private val state = MediatorLiveData<ConnectionChange>()

    private var stateSource: LiveData<ConnectionChange>? = null

    /**
     * TRUE while no box is known: the list part hides and the empty part (v_server_list_empty)
     * shows.
     */
    private val loading = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(state) { change -> value = change.isEmpty() }
    }

    /**
     * A later source replaces the earlier one.
     */
    fun setStateSource(source: LiveData<ConnectionChange>) {
        stateSource?.let { state.removeSource(it) }
        stateSource = source
        state.addSource(source) { change -> state.value = change }
    }

    fun liveState(): LiveData<ConnectionChange> = state

    fun getLoading(): LiveData<Boolean> = loading

    fun select(info: ConnectionInfo) {
        (view as? ConnectionsView)?.baseState?.connect(info)
    }

    /**
     * The empty part's button: with no box found, the Wi-Fi settings are the place to look.
     */
    fun onButtonClick() {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
