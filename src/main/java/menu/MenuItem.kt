package menu

import androidx.annotation.DrawableRes

/**
 * One drawer menu entry. The id is the adapter's stable id, so it must be unique in a list.
 */
data class MenuItem(val id: Long, val title: String, @DrawableRes val iconRes: Int)
