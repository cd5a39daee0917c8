package com.selnolix.mobile.app.ui.views.rc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import controls.DPadButton
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

/**
 * The remote's D-pad: up, right, down and left by the side of the centre that is touched, and
 * the centre button in the middle (a circle of a third of the pad's radius).
 * A short touch reports a click when it ends. A touch held past the long-press timeout reports
 * key down, and key up when it ends.
 */
class DPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface Callback {

        fun onClick(button: DPadButton)

        fun onKeyUp(button: DPadButton)

        fun onKeyDown(button: DPadButton)
    }

    private var callback: Callback? = null

    private var pressedButton: DPadButton? = null

    private var held = false

    private val keyDown = Runnable {
        pressedButton?.let { button ->
            held = true
            callback?.onKeyDown(button)
        }
    }

    init {
        isClickable = true
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    private fun buttonAt(x: Float, y: Float): DPadButton {
        val dx = x - width / 2f
        val dy = y - height / 2f
        val radius = min(width, height) / 2f
        return when {
            hypot(dx, dy) <= radius / 3f -> DPadButton.Center
            abs(dx) > abs(dy) -> if (dx > 0) DPadButton.Right else DPadButton.Left
            else -> if (dy > 0) DPadButton.Bottom else DPadButton.Top
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedButton = buttonAt(event.x, event.y)
                held = false
                isPressed = true
                postDelayed(keyDown, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_UP -> {
                val button = pressedButton
                release()
                if (button != null) {
                    if (held) {
                        callback?.onKeyUp(button)
                    } else {
                        performClick()
                        callback?.onClick(button)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                val button = pressedButton
                release()
                if (button != null && held) {
                    callback?.onKeyUp(button)
                }
            }
        }
        return true
    }

    private fun release() {
        removeCallbacks(keyDown)
        pressedButton = null
        isPressed = false
    }
}
