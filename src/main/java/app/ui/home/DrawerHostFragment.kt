package app.ui.home

import androidx.fragment.app.Fragment
import base.BaseFragment

/**
 * Base class for [BaseFragment] instances which are inflating parts of Drawers.
 */
open class DrawerHostFragment : BaseFragment() {

    /**
     * When drawer is fully closed.
     */
    open fun onDrawerClosed() {}

    /**
     * When drawer is fully opened.
     */
    open fun onDrawerOpened() {}

    /**
     * Looks up the [Host] in the target fragment, the parent fragments and the activity.
     */
    protected fun getHostState(): Host =
            ((targetFragment as? Host)
                    ?: run {
                        // Walks the chain returned by parentFragment, starting from this fragment's, and
                        // returns the first fragment that implements Host.
                        var fragment: Fragment? = parentFragment
                        while (fragment != null) {
                            val host = fragment as? Host
                            if (host != null) {
                                return@run host
                            }

                            fragment = fragment.parentFragment
                        }

                        // Reached only when no fragment in that chain is a Host; if the activity
                        // is not one either, the !! throws a NullPointerException.
                        return@run activity as? Host
                    })!!

    /**
     * Classes which are hosting any of [DrawerHostFragment] should implement this interface
     * in order to submit actions to cleanly integrate.
     */
    interface Host {

        /**
         * Request for the host to close itself
         */
        fun onCloseRequested()

        /**
         * Could be used instead of the delegate to gain an access to the viewModel being referenced.
         */
        val viewModel: NetworkViewModel

        /**
         * Called by a hosted fragment once it has received data again.
         */
        fun retry()
    }
}
