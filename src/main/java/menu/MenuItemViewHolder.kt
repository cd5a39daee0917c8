package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewModelBinding

/**
 * One drawer menu row (v_menu_item). The holder is its own binding model: the row shows [text]
 * with the drawable [image] at its start, and a click runs [action].
 */
class MenuItemViewHolder private constructor(
    private val binding: ViewModelBinding,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        ViewModelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    val text = ObservableField<String>()

    /**
     * Drawable resource id, 0 for none.
     */
    val image = ObservableInt()

    var action: (() -> Unit)? = null

    init {
        binding.setViewModel(this)
    }
}
