@file:JvmName("ClickFeedbackKt")

package app.extensions

import android.content.Context
import android.media.AudioManager
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Plays the key click through the AudioManager, so it sounds even on views whose own sound
 * effects are off (the App* buttons turn those off and play this instead). The user's touch-sound
 * setting still applies.
 */
fun playClick(view: View) {
    (view.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
            ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
}

/**
 * Wraps the listener so the click sound plays before it runs. A null listener stays null.
 */
fun View.OnClickListener?.withClickSound(): View.OnClickListener? {
    val listener = this ?: return null
    return View.OnClickListener { view ->
        playClick(view)
        listener.onClick(view)
    }
}

/**
 * Runs the action on click, after the click feedback.
 */
fun View.onClickWithFeedback(action: () -> Unit) {
    setOnClickListener { view ->
        ClickFeedback.perform(view)
        action()
    }
}

/**
 * Haptic click feedback, and the click-listener binding adapters that add it.
 */
object ClickFeedback {

    @JvmStatic
    fun play(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    @JvmStatic
    fun perform(view: View) {
        play(view)
    }

    /**
     * A null listener clears the view's listener.
     */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener?.let { l ->
            View.OnClickListener { v ->
                perform(v)
                l.onClick(v)
            }
        })
    }

    @JvmStatic
    fun bindClickListener(view: View, listener: View.OnClickListener?) {
        setClickListener(view, listener)
    }

    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener?) {
        setClickListener(view, listener)
    }
}
