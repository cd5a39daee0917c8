/*
 * Hosts a drawer layout whose content container swaps child fragments, starting with
 * ActionFragment, and shows a refresh snack bar when the network view model asks for it.
 * Visibility values go from snackBarVisible into visibilitySubject, through the delaying
 * subscription made in onCreate, and end in setSnackBarVisible. The snack bar's refresh action and
 * showLoading clear the child back stack and push a LoadingFragment. Child DrawerHostFragments
 * reach this fragment as their Host, and DrawerToggle tells them when the drawer opens or closes.
 * Both factories must be assigned before networkViewModel is first read, which onCreateView does.
 */
package app.ui.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.actions.ActionFragment
import app.R
import base.BaseFragment
import com.selnolix.mobile.app.ui.ConnectionViewModel
import com.selnolix.mobile.app.ui.views.base.AppToolbar
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.MainDrawerBinding
import app.extensions.ClickFeedback
import app.extensions.setFullWidth
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.input.LoadingFragment
import java.util.concurrent.TimeUnit

class MainFragment : BaseFragment(), MainNavigator, DrawerHostFragment.Host, AppToolbar.AttachListener {

    companion object {

        fun create(): MainFragment = MainFragment()
    }

    lateinit var mainModelFactory: ConnectionViewModel.ConnectionDefaults

    lateinit var factory: NetworkViewModel.Factory

    /**
     * Created on first read from the activity, so that first read must happen while the fragment
     * is attached, or the cast fails.
     */
    private val mainViewModel: ConnectionViewModel by lazy { mainModelFactory.create(activity as ViewModelStoreOwner) }

    /**
     * Creating this also creates mainViewModel, because that is passed in here along with this
     * fragment as navigator.
     */
    private val networkViewModel: NetworkViewModel by lazy {
        factory.create(this).apply {
            setNavigator(this@MainFragment)
            setMainViewModel(mainViewModel)
        }
    }

    private lateinit var inputSnackBar: Snackbar

    private lateinit var binding: MainDrawerBinding

    /**
     * Null until the first toolbar attach; afterwards it holds the toggle currently registered on
     * the drawer layout.
     */
    private var drawerToggle: DrawerToggle? = null

    /**
     * Starts out disposed, so the first dispose() in onCreate or onDestroy needs no null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Carries raw show or hide requests; its only subscriber is the one set up in onCreate.
     */
    private val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawers()
    }

    private fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(Gravity.START)
    }

    private fun onSnackBarActionClick(view: View) {
        ClickFeedback.perform(view)

        showLoading()
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving what the container held
     * before the first addToBackStack, such as the ActionFragment added in onViewCreated.
     */
    private fun popBackStack() {
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun replaceFragment(fragment: BaseFragment) {
        with(childFragmentManager) {
            // Each replacement is pushed so popBackStack can undo it, and executing at once keeps
            // childFragmentManager.fragments current for the loading check in setSnackBarVisible.
            beginTransaction().addToBackStack(null)
                    .replace(R.id.nav_host_fragment, fragment)
                    .commit()
            executePendingTransactions()
        }
    }

    private fun setSnackBarVisible(visible: Boolean) {
        if (visible) {
            // The refresh snack bar stays hidden while a LoadingFragment passes the isAdded filter.
            val isLoadingPresented = childFragmentManager.fragments
                    .filter { it != null && it.isAdded && it is BaseFragment }
                    .any { it is LoadingFragment }
            if (isLoadingPresented) return

            inputSnackBar.show()
        } else {
            inputSnackBar.dismiss()
        }
    }

    /**
     * A pending pop from popBackStack runs before the replace when executePendingTransactions is
     * called, so LoadingFragment ends up as the only back-stack entry.
     */
    override fun showLoading() {
        inputSnackBar.dismiss()

        popBackStack()
        replaceFragment(LoadingFragment.create())
        closeDrawer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainDrawerBinding.inflate(inflater, container, false)

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(networkViewModel)
        }

        // The root view's tag holds this fragment.
        return binding.root.apply { tag = this@MainFragment }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the subscription made in onCreate. Disposing one that is already disposed does nothing,
        // so the order of these calls does not matter.
        disposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        inputSnackBar.dismiss()
    }

    /**
     * An open drawer consumes the back press; otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (isDrawerOpen()) {
            closeDrawer()
            return true
        }

        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore the child fragment manager brings back its own fragments, so
        // ActionFragment is only added on a fresh start.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, ActionFragment.create())
                    .commit()
        }

        // A new snack bar is built for each view; onDestroyView dismisses it.
        inputSnackBar = Snackbar.make(view, R.string.a_errors_no_internet_refresh, Snackbar.LENGTH_LONG).apply {
            setFullWidth()
            setAction(R.string.a_button_refresh) { onSnackBarActionClick(it) }
        }

        // Values are routed through visibilitySubject so that the delay set up in onCreate applies.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        networkViewModel
                .snackBarVisible()
                .observe(viewLifecycleOwner) { visibilitySubject.onNext(it) }
    }

    /**
     * Runs on every toolbar attach.
     */
    override fun onToolbarAttached(toolbar: AppToolbar) {
        // The toggle from an earlier attach is passed to drawerLayout.removeDrawerListener before a new one is
        // registered, so drawerToggle always holds the newest.
        drawerToggle?.let { binding.drawerLayout.removeDrawerListener(it) }

        DrawerToggle(toolbar).apply {
            syncState()

            binding.drawerLayout.addDrawerListener(this)
            drawerToggle = this
        }
    }

    override fun onCloseRequested() {
        resetAndClose()
    }

    override val viewModel: NetworkViewModel
        get() = networkViewModel

    override fun retry() {
        networkViewModel.retry()
    }

    /**
     * Also reached through onCloseRequested, when a hosted fragment asks to close.
     */
    override fun resetAndClose() {
        popBackStack()
        closeDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // switchMapSingle drops a pending timer when a newer value arrives. For example, true
        // followed by false 200 ms later delivers only false, so the snack bar never shows. A true
        // that outlasts 500 ms is shown unless a LoadingFragment is present.
        disposable.dispose()
        // Showing the snack bar is delayed, hiding it happens at once
        disposable = visibilitySubject
                .switchMapSingle { item ->
                    Single.timer(if (item) 500L else 0L, TimeUnit.MILLISECONDS)
                            .flatMap { Single.just(item) }
                }
                .subscribe { setSnackBarVisible(it) }
    }

    /**
     * Both string resource ids are passed as 0.
     */
    private inner class DrawerToggle(toolbar: AppToolbar) : ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            toolbar,
            0,
            0) {

        override fun onDrawerOpened(drawerView: View) {
            // The keyboard is hidden before the super call. Afterwards, each child
            // DrawerHostFragment that passes the isAdded filter is told the drawer opened.
            hideKeyboard()
            super.onDrawerOpened(drawerView)

            // Filtering on isAdded skips fragments that are no longer attached to this fragment's
            // child manager.
            with(childFragmentManager) {
                fragments
                        .filter { it != null && it.isAdded && it is BaseFragment }
                        .forEach {
                            if (it is DrawerHostFragment) {
                                it.onDrawerOpened()
                            }
                        }
            }
        }

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)

            with(childFragmentManager) {
                fragments
                        .filter { it != null && it.isAdded && it is BaseFragment }
                        .forEach {
                            if (it is DrawerHostFragment) {
                                it.onDrawerClosed()
                            }
                        }
            }
        }
    }
}
