package app.ui.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.R
import app.injection.ProviderHolder
import app.session.Session
import com.selnolix.messaging.messages.StartInput
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.utils.rx.RxSchedulers
import com.selnolix.mobile.app.ui.ConnectionViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import menu.MenuItem

/**
 * Model of the home screen: the connected box and the drawer menu, the "no connection" snack bar
 * and the navigation the menu asks for.
 */
class NetworkViewModel(private val session: Session) : ViewModel() {

    /**
     * Built per fragment by ProviderHolder; the fragment form also hands over the application
     * context the menu titles are read from.
     */
    class Factory : ProviderHolder<NetworkViewModel>() {

        fun create(owner: Fragment): NetworkViewModel =
            create(owner as ViewModelStoreOwner).apply {
                setContext(owner.requireContext().applicationContext)
            }
    }

    private var navigator: MainNavigator? = null

    private lateinit var mainViewModel: ConnectionViewModel

    private val snackBarVisible = MutableLiveData(false)

    private val menuItems = MutableLiveData<List<MenuItem>>(emptyList())

    private var stateDisposable: Disposable = Disposables.disposed()

    private var logoutDisposable: Disposable = Disposables.disposed()

    private val menuClick: (Any?) -> Unit = { item -> onMenuItemClick(item as MenuItem) }

    /**
     * The box opened a text field: home shows the input screen.
     */
    private val startInputDisposable: Disposable = session.getObservable(StartInput::class)
            .observeOn(RxSchedulers.mainThreadImmediate)
            .subscribe { navigator?.showLoading() }

    private fun setContext(context: Context) {
        menuItems.value = listOf(
                MenuItem(MENU_REMOTE, context.getString(R.string.menu_remote), R.drawable.ic_menu_remote),
                MenuItem(MENU_INPUT, context.getString(R.string.menu_input), R.drawable.ic_menu_input),
                MenuItem(MENU_DISCONNECT, context.getString(R.string.menu_disconnect), R.drawable.ic_menu_disconnect))
    }

    fun setNavigator(navigator: MainNavigator) {
        this.navigator = navigator
    }

    /**
     * The snack bar shows while the connection to the box is down (the state is FALSE) and hides
     * once it is back (TRUE).
     */
    fun setMainViewModel(model: ConnectionViewModel) {
        mainViewModel = model
        stateDisposable.dispose()
        stateDisposable = model.stateChanges
                .observeOn(RxSchedulers.mainThreadImmediate)
                .subscribe { connected -> snackBarVisible.value = !connected }
    }

    fun snackBarVisible(): LiveData<Boolean> = snackBarVisible

    fun getConnectionInfo(): LiveData<ConnectionInfo> = mainViewModel.selectedConnection

    fun getDeviceList(): LiveData<List<MenuItem>> = menuItems

    fun getConnectionDetails(): (Any?) -> Unit = menuClick

    fun getConnectionState(): Observable<Boolean> = mainViewModel.stateChanges

    /**
     * The input screen got data from the box again, so the connection works.
     */
    fun retry() {
        snackBarVisible.value = false
    }

    private fun onMenuItemClick(item: MenuItem) {
        when (item.id) {
            MENU_REMOTE -> navigator?.resetAndClose()
            MENU_INPUT -> navigator?.showLoading()
            MENU_DISCONNECT -> {
                // Logs out of the box, then leaves the connected mode; the activity shows the
                // connections screen again. A failed logout is not kept from that.
                logoutDisposable.dispose()
                logoutDisposable = session.logout()
                        .onErrorComplete()
                        .observeOn(RxSchedulers.mainThreadImmediate)
                        .subscribe { mainViewModel.deactivate() }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        stateDisposable.dispose()
        logoutDisposable.dispose()
        startInputDisposable.dispose()
        navigator = null
    }

    companion object {
        const val MENU_REMOTE = 1L
        const val MENU_INPUT = 2L
        const val MENU_DISCONNECT = 3L
    }
}
