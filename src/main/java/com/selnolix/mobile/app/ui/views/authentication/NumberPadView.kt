/*
 * Wraps the inflated number pad layout in a FrameLayout and passes its `Callback` to the layout
 * binding. That binding calls the clear-all, backspace and digit handlers.
 */
package com.selnolix.mobile.app.ui.views.authentication

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.binding.NumberPadLayoutBinding
import app.extensions.layoutInflater

class NumberPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {

        fun onClearAll()

        fun onBackspace()

        fun onDigit(digit: Int)
    }

    var callback: Callback? = null
        set(value) {
            field = value
            // Every later assignment is forwarded, so the binding always holds the current
            // callback.
            binding.callback = value
        }

    private val binding = NumberPadLayoutBinding.inflate(layoutInflater, this, true)

    init {
        // At this point `callback` is still null, so this only sets the binding to null. Real
        // callbacks arrive through the setter.
        binding.callback = callback
    }
}
