/*
 * Inflates the connection detail layout into this FrameLayout and shows menu items in its vertical
 * list. Setting connection passes it to the binding. Setting items passes the list to the adapter,
 * which binds each row's title and icon and a click action that calls callback.
 */
package com.selnolix.mobile.app.ui.views.menu

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnolix.messaging.network.ConnectionInfo
import app.ui.binding.ConnectionDetailBinding
import app.extensions.layoutInflaterOf
import menu.MenuItem
import menu.MenuItemViewHolder

class MenuView : FrameLayout {

	interface ItemClickListener {
		fun onItemClick(item: MenuItem)
	}

	var connection: ConnectionInfo = ConnectionInfo.Null
		set(value) {
			field = value
			binding.setConnection(value)
		}

	var items = emptyList<MenuItem>()
		set(value) {
			field = value
			adapter.setItems(value)
		}

	var callback: ItemClickListener? = null

	/**
	 * The adapter must be declared before binding, because the apply block below reads it while
	 * binding is being initialized.
	 */
	private val adapter = MenuAdapter()
	private val binding = ConnectionDetailBinding
		.inflate(
			/*layoutInflater =*/ layoutInflaterOf(this),
			/*parent =*/ this@MenuView,
			/*attachToParent =*/ true
		).apply {
			list.apply {
				adapter = this@MenuView.adapter
				layoutManager = LinearLayoutManager(this@MenuView.context)
			}
		}

	constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

	private inner class MenuAdapter : RecyclerView.Adapter<MenuItemViewHolder>() {

		private var items = emptyList<MenuItem>()

		init {
			// Stable ids come from MenuItem.id, so RecyclerView can match rows to items by id
			// instead of by position.
			setHasStableIds(true)
		}

		override fun getItemCount(): Int {
			return items.size
		}

		override fun getItemId(position: Int): Long {
			return items[position].id
		}

		override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
			holder.bindItem(items[position])
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
			return MenuItemViewHolder(parent)
		}

		private fun MenuItemViewHolder.bindItem(item: MenuItem) {
			text.set(item.title)
			image.set(item.iconRes)
			// The lambda captures this row's item, so a click reports the item that was bound, not
			// one at a later position.
			action = {
				this@MenuView.callback?.onItemClick(item)
			}
		}

		// If the new list equals the old one, nothing is notified. Otherwise every old row is
		// removed and every new row inserted, so going from 3 items to 2 gives remove(0,3) then
		// insert(0,2).
		fun setItems(list: List<MenuItem>) {
			val previous = items

			items = list

			// if the lists are equal, adapter will not be notified to refresh bindings.
			if (previous == items) {
				return
			}

			if (previous.isNotEmpty()) {
				notifyItemRangeRemoved(0, previous.size)
			}

			if (items.isNotEmpty()) {
				notifyItemRangeInserted(0, items.size)
			}
		}
	}
}
