package connection

import base.BaseView

/**
 * View driven by the main view model (com.selnolix.mobile.app.ui.ConnectionViewModel).
 */
interface ConnectionView : BaseView {
    fun showConnecting()

    fun hideConnecting()

    fun showConnected()
}
