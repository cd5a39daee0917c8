/*
 * Turns one finger on the touchpad into relative movement or a tap for the callback. ACTION_DOWN
 * records the start point. Moves are ignored until the finger leaves a touch-slop circle around
 * that point. From then on, each move reports its offset from the previous reported point.
 * ACTION_UP reports a tap only if that circle was never left.
 */
package com.selnolix.mobile.app.ui.views.rc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * The touchpad: a finger moving over it reports each movement as the x and y difference (in
 * pixels) since the last report; a touch that does not move past the touch slop reports a tap.
 */
class FlyMouseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface Callback {

        fun onTap()

        fun onMove(dx: Float, dy: Float)
    }

    private var callback: Callback? = null

    /**
     * Slop in pixels, scaled for the display; a drift within it still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moving = false

    init {
        isClickable = true
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                moving = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured from the down point, not from the last move. With a slop of 8, a move
                // from (0,0) to (6,6) is about 8.49 away, so it starts movement.
                if (!moving && hypot(event.x - downX, event.y - downY) > touchSlop) {
                    moving = true
                }
                if (moving) {
                    // lastX and lastY still hold the down point here, so the first delta includes
                    // the distance covered inside the slop.
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    lastX = event.x
                    lastY = event.y
                    callback?.onMove(dx, dy)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!moving) {
                    performClick()
                    callback?.onTap()
                }
                moving = false
            }
            // A cancelled gesture reports nothing, not even a tap.
            MotionEvent.ACTION_CANCEL -> moving = false
        }
        return true
    }
}
