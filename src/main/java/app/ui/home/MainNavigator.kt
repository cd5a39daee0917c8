package app.ui.home

/**
 * Navigation of the home screen, driven by [NetworkViewModel].
 */
interface MainNavigator {

    /**
     * Shows the input screen.
     */
    fun showLoading()

    /**
     * Goes back to the remote control and closes the drawer.
     */
    fun resetAndClose()
}
