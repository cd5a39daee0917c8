/*
 * FrameLayout acting as a button with a caption and a start icon. It inflates a caption item, then
 * reads two attribute sets: the framework `textAppearance` and `text`, then its own click-sound
 * flag and icon. Like the other app buttons, `performClick` plays a click sound first when
 * enabled. It shares the default style `DefStyleIds.appButton` with `AppButton`.
 */
package com.selnolix.mobile.app.ui.views.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.binding.CaptionItemBinding
import app.extensions.layoutInflater
import app.extensions.playClick
import res.DefStyleIds
import res.StyleableIds

@SuppressLint("ResourceType")
class AppTextImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DefStyleIds.appButton,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clickSoundEnabled = true

    init {
        val binding = CaptionItemBinding.inflate(
            layoutInflater,
            this,
            true,
        )

        // The indices read below are positions in this array: 0 is `textAppearance`, 1 is `text`.
        context.obtainStyledAttributes(
            attrs,
            intArrayOf(
                android.R.attr.textAppearance,
                android.R.attr.text,
            ),
            defStyleAttr,
            0,
        ).apply {
            binding.caption.setTextAppearance(context, getResourceId(0, 0))
            // A missing `text` attribute leaves the caption empty instead of null.
            binding.caption.text = getString(1) ?: ""
        }.recycle()

        context.obtainStyledAttributes(
            attrs,
            StyleableIds.AppTextImageButton,
            defStyleAttr,
            0,
        ).apply {
            clickSoundEnabled = getBoolean(StyleableIds.AppTextImageButton_clickSoundEnabled, true)
            // The icon goes in the start slot, so it follows layout direction. An icon id of 0
            // shows no drawable.
            binding.caption.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getResourceId(StyleableIds.AppTextImageButton_icon, 0),
                0,
                0,
                0,
            )
        }.recycle()
    }

    override fun performClick(): Boolean {
        // The sound plays before `super.performClick()` runs click handling.
        if (clickSoundEnabled) {
            playClick(this)
        }
        return super.performClick()
    }
}
