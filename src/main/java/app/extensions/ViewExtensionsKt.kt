/*
 * Binds UI views to plain values and function callbacks. The helpers wrap nullable lambdas in each
 * view's listener interface and map nullable inputs to defaults. They also rewire ConstraintLayout
 * constraints behind an animated transition and show or hide views with an optional fade and
 * scale. A null callback still installs a listener, which then ignores events.
 */
@file:JvmName("ViewExtensionsKt")

package app.extensions

import android.content.Context
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selnolix.messaging.messages.model.InputAction
import com.selnolix.messaging.messages.model.InputType
import com.selnolix.messaging.messages.model.InputVariation
import com.selnolix.messaging.messages.model.KeyAction
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.utils.toInt
import com.selnolix.mobile.app.ui.views.authentication.NumberPadView
import com.selnolix.mobile.app.ui.views.authentication.TokenView
import com.selnolix.mobile.app.ui.views.input.InputView
import com.selnolix.mobile.app.ui.views.menu.MenuView
import com.selnolix.mobile.app.ui.views.rc.DPadView
import com.selnolix.mobile.app.ui.views.rc.FlyMouseView
import com.google.android.material.snackbar.Snackbar
import menu.MenuItem
import controls.DPadButton
import controls.InputState

fun View.setActivated(activated: Boolean) {
    this.isActivated = activated
}

/**
 * The listener is installed even when callback is null, so clicks are then swallowed instead of
 * reaching an earlier listener.
 */
fun MenuView.bindMenuCallback(callback: ((Any?) -> Any?)?) {
    this.callback = object : MenuView.ItemClickListener {
        override fun onItemClick(item: MenuItem) {
            callback?.invoke(item)
        }
    }
}

/**
 * All three press phases go to one callback, tagged with KeyAction Click, KeyUp or KeyDown so the
 * receiver can tell them apart.
 */
fun DPadView.bindDPadCallback(callback: ((Any?, Any?) -> Any?)?) {
    setCallback(object : DPadView.Callback {
        override fun onClick(button: DPadButton) {
            callback?.invoke(button, KeyAction.Click)
        }

        override fun onKeyUp(button: DPadButton) {
            callback?.invoke(button, KeyAction.KeyUp)
        }

        override fun onKeyDown(button: DPadButton) {
            callback?.invoke(button, KeyAction.KeyDown)
        }
    })
}

/**
 * Text changes are packed into an InputState with the selection bounds; the action key goes to the
 * separate onAction lambda.
 */
fun InputView.bindInputCallback(onChange: ((Any?) -> Any?)?, onAction: (() -> Unit)?) {
    callback = object : InputView.InputCallback {
        override fun onStateChanged(text: String, start: Int, end: Int) {
            onChange?.invoke(InputState(text, start, end))
        }

        override fun onAction() {
            onAction?.invoke()
        }
    }
}

/**
 * Movement deltas pass through as Float values; taps carry no data.
 */
fun FlyMouseView.bindFlyMouseCallback(onMove: ((Any?, Any?) -> Any?)?, onTap: (() -> Unit)?) {
    setCallback(object : FlyMouseView.Callback {
        override fun onTap() {
            onTap?.invoke()
        }

        override fun onMove(dx: Float, dy: Float) {
            onMove?.invoke(dx, dy)
        }
    })
}

fun View.applyConstraints(
    startToStart: Int?,
    startToEnd: Int?,
    endToStart: Int?,
    endToEnd: Int?,
    topToTop: Int?,
    topToBottom: Int?,
    bottomToTop: Int?,
    bottomToBottom: Int?
) {
    // Each side may name at most one anchor, or require throws IllegalArgumentException; a side
    // left null keeps its current constraint.
    require(!(startToStart != null && startToEnd != null)) { "wrong start constrains" }
    require(!(endToStart != null && endToEnd != null)) { "wrong end constrains" }
    require(!(topToTop != null && topToBottom != null)) { "wrong top constrains" }
    require(!(bottomToTop != null && bottomToBottom != null)) { "wrong bottom constrains" }

    val parent: ViewParent? = this.parent

    // The view must sit directly inside a ConstraintLayout, or check throws IllegalStateException.
    check(parent is ConstraintLayout) {
        "parent is not ConstraintLayout"
    }

    val set = ConstraintSet()
    val viewId: Int = id
    // Cloning the parent first keeps every constraint not overridden below, for this view and its
    // siblings.
    set.clone(parent)

    val transition: Transition = ChangeBounds()
    transition.setInterpolator(DecelerateInterpolator())

    // For example, a sibling's id in startToStart lines up this view's start with that sibling's
    // start.
    if (startToStart != null) {
        set.connect(viewId, ConstraintSet.START, startToStart, ConstraintSet.START)
    }

    if (startToEnd != null) {
        set.connect(viewId, ConstraintSet.START, startToEnd, ConstraintSet.END)
    }

    if (endToStart != null) {
        set.connect(viewId, ConstraintSet.END, endToStart, ConstraintSet.START)
    }

    if (endToEnd != null) {
        set.connect(viewId, ConstraintSet.END, endToEnd, ConstraintSet.END)
    }

    if (topToTop != null) {
        set.connect(viewId, ConstraintSet.TOP, topToTop, ConstraintSet.TOP)
    }

    if (topToBottom != null) {
        set.connect(viewId, ConstraintSet.TOP, topToBottom, ConstraintSet.BOTTOM)
    }

    if (bottomToTop != null) {
        set.connect(viewId, ConstraintSet.BOTTOM, bottomToTop, ConstraintSet.TOP)
    }

    if (bottomToBottom != null) {
        set.connect(viewId, ConstraintSet.BOTTOM, bottomToBottom, ConstraintSet.BOTTOM)
    }

    // The delayed transition must begin before applyTo, so the change animates with ChangeBounds
    // on a decelerating curve instead of jumping.
    TransitionManager.beginDelayedTransition(parent, transition)
    set.applyTo(parent)
}

/**
 * A null info falls back to ConnectionInfo.Null and a null list to an empty one, so the menu is
 * never handed null.
 */
fun MenuView.setMenuData(info: ConnectionInfo?, list: List<MenuItem>?) {
    connection = info ?: ConnectionInfo.Null
    items = list ?: emptyList()
}

fun TextView.setDrawableStart(resId: Int) {
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}

fun InputView.applyInputConfig(type: InputType?, variation: InputVariation?, action: InputAction?) {
    // Type and variation flags are combined with a bitwise or into one input type.
    setInputType(type.toInt() or variation.toInt())
    actionId = action.toInt()

    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // restartInput makes the active keyboard pick up the new type and action at once.
    inputMethodManager.restartInput(this)
}

fun View.setLayoutSize(width: Float?, height: Float?) {
    layoutParams.apply {
        // A null dimension keeps the current value, and a given one is truncated, so 120.7F
        // becomes 120 pixels. Reassigning the params makes the view lay out again.
        this.width = width?.toInt() ?: this.width
        this.height = height?.toInt() ?: this.height
    }.also(this::setLayoutParams)
}

fun TokenView.setTokenText(text: String?) {
    // A null token clears the text.
    setText(text ?: "")
}

fun InputView.bindInputData(data: InputState?) {
    // Null data leaves the current text and selection untouched.
    data ?: return
    setTextWithSelection(data.text, data.selectionStart, data.selectionEnd)
}

/**
 * The width is MATCH_PARENT, so it fills the parent.
 */
fun Snackbar.setFullWidth() {
    view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
}

fun View.playClickFeedback() {
    playSoundEffect(SoundEffectConstants.CLICK)
    // The platform click sound plays first, then ClickFeedback gets the view.
    ClickFeedback.play(this)
}

fun NumberPadView.bindNumberPadCallback(
    onDigit: ((Any?) -> Any?)?,
    onBackspace: (() -> Unit)?,
    onClearAll: (() -> Unit)?
) {
    // Digits reach the generic lambda as Int values; backspace and clear-all each have their own
    // lambda.
    callback = object : NumberPadView.Callback {
        override fun onDigit(digit: Int) {
            onDigit?.invoke(digit)
        }

        override fun onBackspace() {
            onBackspace?.invoke()
        }

        override fun onClearAll() {
            onClearAll?.invoke()
        }
    }
}

/**
 * True shows the view; false hides it but keeps its space in the layout.
 */
fun View.setInvisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * True shows the view; false hides it and frees its space.
 */
fun View.setGone(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.animateVisibility(visible: Boolean?, gone: Boolean?, animate: Boolean?, alpha: Float?, scaleX: Float?, scaleY: Float?) {
    // A null visible flag leaves the view untouched.
    if (visible == null) {
        return
    }

    // Set visibility first
    if (gone == true) {
        setGone(visible)
    } else {
        setInvisible(visible)
    }
    if (animate == true) {
        // Missing values default to alpha 0 and scale 0.95. When showing with the defaults, the
        // view jumps to alpha 0 and scale 0.95 and then animates to 1 and 1. Hiding swaps the
        // start and end values.
        val alph: Float = alpha ?: 0F
        val sX: Float = scaleX ?: 0.95F
        val sY: Float = scaleY ?: 0.95F

        val endAlpha: Float = if (visible) 1F else alph
        val startAlpha: Float = if (visible) alph else 1F

        val endScaleX: Float = if (visible) 1F else sX
        val startScaleX: Float = if (visible) sX else 1F

        val endScaleY: Float = if (visible) 1F else sY
        val startScaleY: Float = if (visible) sY else 1F


        this.setAlpha(startAlpha)
        this.setScaleX(startScaleX)
        this.setScaleY(startScaleY)

        // The property animator starts by itself on the next frame, so no start call is needed.
        animate().apply {
            setInterpolator(DecelerateInterpolator())
            alpha(endAlpha)
            scaleX(endScaleX)
            scaleY(endScaleY)
        }
    }
}
