package app.extensions

import android.content.BroadcastReceiver
import android.content.Context

object ReceiverUtils {

    /**
     * Unregisters the receiver; one that is not registered (IllegalArgumentException) is ignored.
     */
    @JvmStatic
    fun unregister(receiver: BroadcastReceiver, context: Context) {
        try {
            context.unregisterReceiver(receiver)
        } catch (ignored: IllegalArgumentException) {
        }
    }
}
