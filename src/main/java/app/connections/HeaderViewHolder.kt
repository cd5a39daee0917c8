/*
 * Holds one header row: it inflates NameTextBinding unattached to the parent, and setLabel writes
 * straight into the label view.
 */
package app.connections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NameTextBinding

/**
 * A group header of the connections list (v_header).
 */
class HeaderViewHolder private constructor(private val binding: NameTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    constructor(parent: ViewGroup) : this(NameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun setLabel(label: String) {
        binding.label.text = label
    }
}
