/*
 * Shows the server connections as a list split into online and offline sections, each under its
 * own header. The view model is built lazily on first use; when it is built it is attached to this
 * fragment and fed the base live state. Each state it publishes is handed to the inner adapter,
 * which rebuilds a flat list of headers and connection items. Tapping a connection passes that
 * connection back to the view model's select.
 */
package app.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import connections.ConnectionViewModel
import com.selnolix.messaging.network.ConnectionInfo
import presenter.PresenterFragment
import app.extensions.resolveString
import state.ConnectionChange
import app.ui.binding.ServerPanelBinding

class ConnectionsFragment : PresenterFragment(), ConnectionsView {

    private val adapter = ConnectionAdapter()
    /**
     * The apply block runs once, on first access, which happens in onCreate. So modelFactory must
     * be set before then, or the lateinit read throws.
     */
    private val viewModel by lazy {
        (modelFactory.create(this) as ConnectionViewModel)
            .apply {
                attach(this@ConnectionsFragment)
                setStateSource(baseState.liveState())
            }
    }

    lateinit var modelFactory: ConnectionsInjector.Factory

    private lateinit var binding: ServerPanelBinding

    companion object {
        fun create() = ConnectionsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored here because onViewCreated reads it straight after to set up the
        // recycler view.
        return ServerPanelBinding.inflate(inflater, container, false)
            .apply {
                setLifecycleOwner(viewLifecycleOwner)
                setViewModel(viewModel)
                binding = this
            }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyListBinding
            .recyclerView
            .setAdapter(adapter)
        binding.emptyListBinding
            .recyclerView
            .setLayoutManager(LinearLayoutManager(view.context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observes with the fragment as owner, not the view lifecycle owner, so the adapter
        // keeps getting state across view recreation.
        viewModel.liveState().observe(this) {
            adapter.setState(it)
        }
    }

    private inner class ConnectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<Any> = emptyList()
        private var state = ConnectionChange.empty()

        init {
            setHasStableIds(true)
        }

        /**
         * This returns an empty list when the adapter's current state is empty. Otherwise it
         * builds each present section as one header followed by its connections, online first.
         * context!! throws if the fragment is detached.
         */
        private fun buildItems(state: ConnectionChange): List<Any> {
            if (this.state.isEmpty()) return emptyList()

            return buildList {
                if (state.hasOnline()) {
                    add(
                        Header(
                            -1,
                            resolveString(
                                ConnectionStrings.FIRST_HEADER,
                                context!!
                            )
                        )
                    )
                    addAll(state.onlineConnections())
                }
                if (state.hasOffline()) {
                    add(
                        Header(
                            -2,
                            resolveString(
                                ConnectionStrings.SECOND_HEADER,
                                context!!
                            )
                        )
                    )
                    addAll(state.offlineConnections())
                }
            }
        }

        private fun getConnectionAt(position: Int) = items[position] as? ConnectionInfo
        private fun getHeaderAt(position: Int) = items[position] as? Header

        /**
         * There is no diffing: every old row is reported removed and every new row inserted. For
         * example, 3 old items and 5 new ones give remove(0, 3) and then insert(0, 5).
         */
        private fun refresh() {
            val oldItems = items
            items = buildItems(state)
            if (oldItems.isNotEmpty())
                notifyItemRangeRemoved(0, oldItems.size)
            if (items.isNotEmpty())
                notifyItemRangeInserted(0, items.size)
        }

        override fun getItemCount() = items.size
        /**
         * Stable ids come from the header's fixed id (-1 or -2), then the connection's hashCode,
         * and 0 if the item is neither.
         */
        override fun getItemId(position: Int): Long {
            return getHeaderAt(position)?.id ?: getConnectionAt(position)?.hashCode()?.toLong() ?: 0L
        }

        /**
         * Type 0 means header and 1 means connection. onCreateViewHolder relies on the same
         * mapping.
         */
        override fun getItemViewType(position: Int) =
            if (getHeaderAt(position) != null) 0 else 1


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    holder.setLabel(getHeaderAt(position)?.label ?: "")
                }

                is DeviceItemViewModel -> {
                    // The !! relies on connection holders only being created for non-header
                    // positions.
                    val item = getConnectionAt(position)!!
                    holder.bind(item)
                    holder.setOnClick {
                        viewModel.select(item)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> HeaderViewHolder(parent)
                else -> DeviceItemViewModel(parent)
            }
        }

        /**
         * Every new state replaces the old one completely and redraws the whole list.
         */
        fun setState(value: ConnectionChange) {
            state = value
            refresh()
        }
    }

    // Headers compare and hash by id only.
    private class Header(val id: Long, val label: String) {
        override fun equals(other: Any?) = other is Header && id == other.id

        override fun hashCode() = id.hashCode()

        override fun toString() = "Header(id=$id, label=$label)"
    }
}
