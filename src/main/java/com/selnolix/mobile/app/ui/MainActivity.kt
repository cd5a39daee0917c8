/*
 * Hosts one screen fragment at a time in the container and switches between the home screen and
 * the presenter screen as the view model reports connection state through the ConnectionView
 * methods. The view model is built on first use from `factory` and attached to this activity, so
 * `factory` must be assigned before `onCreate`. Its `loading` value shows or hides a countdown
 * dialog. From `onStart` to `onStop` the activity feeds network connectivity and discovery results
 * into the view model, and `onStop` undoes everything `onStart` set up.
 */
package com.selnolix.mobile.app.ui

import android.os.Bundle
import androidx.fragment.app.commit
import base.BaseActivity
import base.BaseFragment
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.network.DiscoveryClient
import com.selnolix.messaging.network.NetworkType
import com.selnolix.messaging.utils.rx.RxSchedulers
import app.dialog.CountdownDialog
import app.extensions.observeNetworkConnectivity
import app.extensions.resolveInt
import app.extensions.resolveString
import app.ui.home.MainFragment
import io.reactivex.disposables.Disposables
import connection.ConnectionArgs
import connection.ConnectionView
import presenter.Presenter
import res.IntegerIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(), ConnectionView, DiscoveryClient.Callback {

    /**
     * Holds the clients registered in `onStart`; it is emptied in `onStop`, so a later `onStart`
     * does not register twice.
     */
    private val discoveryClients = ArrayList<DiscoveryClient>()
    /**
     * Starts out already disposed, so the `dispose()` in `onStop` does nothing until `onStart` has
     * replaced it.
     */
    private var disposable = Disposables.disposed()

    private fun showFragment(fragment: BaseFragment) {
        // Uses `replace`, so whichever screen fragment is in the container is removed before the
        // new one is added.
        supportFragmentManager.commit {
            replace(ViewIds.container, fragment)
        }
    }

    override fun showConnected() {
        // Leaves an added home screen alone; only when none is added is a new one created.
        if (supportFragmentManager.fragments.any { fragment ->
                fragment?.isAdded == true && fragment is BaseFragment && fragment is MainFragment
            }) {
            // no-op, still active
        } else {
            showFragment(MainFragment.create())
        }
    }

    /**
     * No network: an added home screen stays too (its snack bar tells), so it stays active and
     * reconnects when the network is back.
     */
    override fun hideConnecting() {
        if (supportFragmentManager.fragments.none { fragment -> fragment?.isAdded == true && (fragment is Presenter || fragment is MainFragment) }) {
            showFragment(Presenter.create())
        }
    }

    /**
     * Like showConnected, an added presenter screen is left in place: it deactivates the view
     * model when created, which calls this again.
     */
    override fun showConnecting() {
        // Unlike `hideConnecting`, an added home screen does not block this, so going into
        // connecting replaces the home screen with the presenter.
        if (supportFragmentManager.fragments.none { fragment -> fragment?.isAdded == true && fragment is Presenter }) {
            showFragment(Presenter.create())
        }
    }

    override fun onConnectionFound(info: ConnectionInfo) {
        viewModel.saveConnection(info)
    }

    override fun onConnectionLost(info: ConnectionInfo) {
        viewModel.removeConnection(info)
    }

    /**
     * Built only on first access; the integer resource is in seconds and is turned into
     * milliseconds (for example 30 becomes 30000).
     */
    private val progressDialog: CountdownDialog by lazy {
        CountdownDialog(
            this,
            resolveString(StringIds.progressTitle, this),
            TimeUnit.SECONDS.toMillis(resolveInt(IntegerIds.progressTimeoutSeconds, this).toLong()),
            {
                // The dialog's callback drops the pending connect in the view model.
                viewModel.disposeConnect()
            }
        )
            .apply { setCancelable(false) }
    }

    private val viewModel by lazy {
        factory.create(this)
            .also { model -> model.attach(view = this) }
    }

    lateinit var info: ConnectionArgs

    lateinit var factory: ConnectionViewModel.ConnectionDefaults

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips the whole expression when there is no saved state, so `info` is read
        // here only when restoring. `onSaveInstanceState` always reads it.
        savedInstanceState?.let(info::restore)
        setContentView(LayoutIds.main_activity)
        // This is normally the first access to `viewModel`, which creates it and attaches this
        // view.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not stay shown on a window that is going away.
        progressDialog.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        info.save(outState)
    }

    override fun onStart() {
        super.onStart()

        // Each connectivity change sets whether a connection is wanted; results are delivered on
        // the main thread.
        disposable = observeNetworkConnectivity()
            .observeOn(RxSchedulers.mainThreadImmediate)
            .subscribe { connected ->
                viewModel.setConnectionWanted(connected)
            }

        // Creates one discovery client per available network type, with this activity as the
        // callback, so found and lost connections reach `onConnectionFound` and
        // `onConnectionLost`.
        NetworkType.AVAILABLE.forEach { type ->
            discoveryClients.add(type.newDiscoveryClient(this).also { discovery ->
                discovery.register(callback = this)
            })
        }
    }

    override fun onStop() {
        super.onStop()
        disposable.dispose()
        discoveryClients.forEach { client ->
            client.unregister(callback = this)
        }
        discoveryClients.clear()
        // Drops the connections collected by discovery, because discovery stops here and will
        // refill them on the next `onStart`.
        viewModel.clearConnections()
    }
}
