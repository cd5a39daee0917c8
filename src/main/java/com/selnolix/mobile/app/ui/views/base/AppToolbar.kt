/*
 * Toolbar that tells its ancestor views when it is attached and adds a click sound to every
 * navigation listener. `setBackNavigation` shows the back icon together with a listener, or clears
 * both.
 */
package com.selnolix.mobile.app.ui.views.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.extensions.resolveDrawable
import app.extensions.withClickSound
import res.DefStyleIds
import res.DrawableIds

class AppToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DefStyleIds.appToolbar,
) : Toolbar(context, attrs, defStyleAttr) {

    interface AttachListener {

        fun onToolbarAttached(toolbar: AppToolbar)
    }

    override fun onAttachedToWindow() {
        // notify every ancestor view whose tag listens for the toolbar
        generateSequence(parent) { parent -> parent.parent }
            .takeWhile { parent -> parent is View }
            .map { parent -> parent as View }
            .forEach { view ->
                (view.tag as? AppToolbar.AttachListener)?.let { client ->
                    client.onToolbarAttached(this)
                }
            }
        super.onAttachedToWindow()
    }

    fun setBackNavigation(
        listener: OnClickListener?,
    ) {
        // A null listener also removes the navigation icon. A non-null one shows the back icon
        // with it.
        setNavigationOnClickListener(
            if (listener == null) {
                navigationIcon = null
                listener
            } else {
                navigationIcon = resolveDrawable(DrawableIds.backIcon, context)
                listener
            },
        )
    }

    override fun setNavigationOnClickListener(listener: OnClickListener?) {
        // Every navigation listener, including the one set by `setBackNavigation`, passes through
        // `withClickSound()` before reaching the base Toolbar.
        super.setNavigationOnClickListener(listener.withClickSound())
    }
}
