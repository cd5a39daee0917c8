package connection

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * App-wide "active" flag of the main view model; the activity keeps it over process death through
 * its saved state.
 */
class ConnectionArgs {
    // Set at a fresh start, so the main model connects to a found box with a stored pairing at once.
    val active = AtomicBoolean(true)

    fun save(outState: Bundle) {
        outState.putBoolean(KEY_ACTIVE, active.get())
    }

    fun restore(savedState: Bundle) {
        active.set(savedState.getBoolean(KEY_ACTIVE, active.get()))
    }

    private companion object {
        const val KEY_ACTIVE = "connection_args_active"
    }
}
