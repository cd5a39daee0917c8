/*
 * Shows a fixed row of single-character cells, one inflated label per position. The cell count and
 * placeholder come from XML attributes. `setText` fills the cells from a string and puts the
 * placeholder in every cell past its end.
 */
package com.selnolix.mobile.app.ui.views.authentication

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.LabelItemBinding
import app.ui.binding.LinearLayoutBinding
import app.extensions.layoutInflater
import app.extensions.resolveString
import res.StyleableIds

@SuppressLint("Recycle")
class TokenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LinearLayoutBinding.inflate(layoutInflater, this, true)

    private val digitViews = ArrayList<TextView>()

    private var length = 4
    private var emptyChar = "_"

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.TokenView,
            defStyleAttr,
            0,
        ).apply {
            length = getInt(StyleableIds.TokenView_length, 4)
            // A missing attribute yields -1, and any id that is not positive falls back to "_".
            emptyChar = getResourceId(StyleableIds.TokenView_emptyChar, -1)
                .takeIf { id -> id > 0 }
                ?.let { id -> resolveString(id, context) }
                ?: "_"
        }.recycle()

        // The cell count is fixed here; `setText` later checks its input against `length`.
        repeat(times = length) {
            digitViews += LabelItemBinding.inflate(
                layoutInflater,
                binding.listLayout,
                true,
            ).label
        }
    }

    fun setText(text: String) {
        // Longer input throws IllegalArgumentException. With length 4, the text "12" shows "1",
        // "2", "_", "_".
        require(text.length <= length) { "too large string: $text for size: $length" }

        digitViews.forEachIndexed { index, textView ->
            val char = text.getOrNull(index = index)
                ?.toString()
                ?: emptyChar
            // A cell is written only when its shown text differs from the new character.
            if (textView.text != char) {
                textView.text = char
            }
        }
    }

    private companion object
}
