package app.extensions

import android.content.Context
import android.view.LayoutInflater

/**
 * Inflater for dialog content: the inflater of the given context, with its theme.
 */
object ThemeContextWrapper {

    @JvmStatic
    fun wrap(context: Context): LayoutInflater = LayoutInflater.from(context)
}
