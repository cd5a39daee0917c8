@file:JvmName("ContextExtensions")

package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import app.R

fun resolveString(@StringRes id: Int, context: Context): String = context.getString(id)

fun resolveInt(@IntegerRes id: Int, context: Context): Int = context.resources.getInteger(id)

fun resolveDrawable(@DrawableRes id: Int, context: Context): Drawable? = AppCompatResources.getDrawable(context, id)

/**
 * The inflater of the view's own context, so layouts inflate with that context's theme.
 */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun layoutInflaterOf(view: View): LayoutInflater = view.layoutInflater

/**
 * Label of the IME action key for an EditorInfo action id; null (the keyboard's own label) for
 * the others.
 */
fun Int.toImeActionLabel(context: Context): CharSequence? = when (this) {
    EditorInfo.IME_ACTION_GO -> context.getString(R.string.ime_action_go)
    EditorInfo.IME_ACTION_SEARCH -> context.getString(R.string.ime_action_search)
    EditorInfo.IME_ACTION_SEND -> context.getString(R.string.ime_action_send)
    EditorInfo.IME_ACTION_NEXT -> context.getString(R.string.ime_action_next)
    EditorInfo.IME_ACTION_DONE -> context.getString(R.string.ime_action_done)
    EditorInfo.IME_ACTION_PREVIOUS -> context.getString(R.string.ime_action_previous)
    else -> null
}
