package app.connections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconLabelBinding
import com.selnolix.messaging.network.ConnectionInfo

/**
 * One box row of the connections list (v_server_item): the row's holder and, for its binding,
 * the row's model.
 */
class DeviceItemViewModel private constructor(private val binding: IconLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    val connectionInfo = ObservableField<ConnectionInfo>()

    /**
     * Run by the binding when the row is clicked.
     */
    var clickAction: (() -> Unit)? = null
        private set

    init {
        binding.setViewModel(this)
    }

    fun bind(info: ConnectionInfo) {
        connectionInfo.set(info)
        binding.executePendingBindings()
    }

    fun setOnClick(action: () -> Unit) {
        clickAction = action
    }
}
