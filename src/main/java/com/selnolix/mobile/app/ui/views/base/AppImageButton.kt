/*
 * Image button version of the click-sound button. The `clickSoundEnabled` attribute (default true)
 * decides whether `performClick` plays the sound before normal click handling. Its default style
 * is `DefStyleIds.appImageButton`.
 */
package com.selnolix.mobile.app.ui.views.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.extensions.playClick
import res.DefStyleIds
import res.StyleableIds

@SuppressLint("Recycle")
class AppImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DefStyleIds.appImageButton,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private var clickSoundEnabled = true

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.AppImageButton,
            defStyleAttr,
            0,
        ).apply {
            clickSoundEnabled = getBoolean(StyleableIds.AppImageButton_clickSoundEnabled, true)
        }.recycle()
    }

    override fun performClick(): Boolean {
        // Plays the sound before delegating, then returns the framework's result as is.
        if (clickSoundEnabled) {
            playClick(this)
        }
        return super.performClick()
    }
}
