/*
 * Static helper that unregisters a broadcast receiver from the given context.
 */
package app.extensions

import android.content.BroadcastReceiver
import android.content.Context

object ReceiverUtils {

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver, context: Context) {
        context.unregisterReceiver(receiver)
    }
}
