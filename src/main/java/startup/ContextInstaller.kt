package startup

import android.content.Context

/**
 * Called from App.attachBaseContext. The platform (API 21+) loads every dex file of the app
 * itself, so there is nothing left to install here.
 */
object ContextInstaller {
    @JvmStatic
    fun install(context: Context) {
    }
}
