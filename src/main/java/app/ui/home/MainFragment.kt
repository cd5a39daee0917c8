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
import extensions.setFullWidth
import h3.a_2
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
     * The cast throws if the fragment has no activity, so this must first be read while attached.
     */
    private val mainViewModel: ConnectionViewModel by lazy { mainModelFactory.create(activity as ViewModelStoreOwner) }

    /**
     * Creating this also creates mainViewModel, so both factories must be set before first access.
     */
    private val networkViewModel: NetworkViewModel by lazy {
        factory.create(this).apply {
            setNavigator(this@MainFragment)
            setMainViewModel(mainViewModel)
        }
    }

    private lateinit var inputSnackBar: Snackbar

    private lateinit var binding: MainDrawerBinding

    private var drawerToggle: DrawerToggle? = null

    /**
     * Starts out disposed, so the first dispose() in y0 or D0 needs no null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    private val visibilitySubject: a_2<Boolean> = a_2.create()

    private fun closeDrawer() {
        binding.drawerLayout.h()
    }

    private fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.C(Gravity.START)
    }

    private fun onSnackBarActionClick(x: View) {
        ClickFeedback.perform(x)

        showLoading()
    }

    private fun popBackStack() {
        childFragmentManager.Z0(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun replaceFragment(fragment: BaseFragment) {
        with(childFragmentManager) {
            o().e(null)
                    .m(R.id.nav_host_fragment, fragment)
                    .f()
            e0()
        }
    }

    private fun setSnackBarVisible(v: Boolean) {
        if (v) {
            // The refresh snack bar stays hidden while a LoadingFragment passes the p0() filter.
            val isLoadingPresented = childFragmentManager.fragments
                    .filter { it != null && it.p0() && it is BaseFragment }
                    .any { it is LoadingFragment }
            if (isLoadingPresented) return

            inputSnackBar.O()
        } else {
            inputSnackBar.s()
        }
    }

    override fun showLoading() {
        // Hides the snack bar, then clears the child back stack and shows LoadingFragment in
        // nav_host_fragment.
        inputSnackBar.s()

        popBackStack()
        replaceFragment(LoadingFragment.newInstance())
        closeDrawer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainDrawerBinding.inflate(inflater, container, false)

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(networkViewModel)
        }

        return binding.root.apply { tag = this@MainFragment }
    }

    override fun D0() {
        super.D0()

        // Ends the subscription made in y0. Disposing one that is already disposed does nothing,
        // so the order of these calls does not matter.
        disposable.dispose()
    }

    override fun F0() {
        super.F0()

        inputSnackBar.s()
    }

    override fun onBackPressed(): Boolean {
        // An open drawer takes the back press and consumes it.
        if (isDrawerOpen()) {
            closeDrawer()
            return true
        }

        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation. After a restore, the child fragment manager brings back its own
        // fragments, and adding here would create a second ActionFragment.
        if (savedInstanceState == null) {
            childFragmentManager.o()
                    .m(R.id.nav_host_fragment, ActionFragment.newInstance())
                    .f()
        }

        inputSnackBar = Snackbar.make(view, R.string.a_errors_no_internet_refresh, Snackbar.LENGTH_LONG).apply {
            setFullWidth()
            setAction(R.string.a_button_refresh) { onSnackBarActionClick(it) }
        }

        // Values are routed through visibilitySubject so that the delay set up in y0 applies.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        networkViewModel
                .snackBarVisible()
                .observe(viewLifecycleOwner) { visibilitySubject.onNext(it) }
    }

    override fun onToolbarAttached(toolbar: AppToolbar) {
        // The toggle from an earlier attach is passed to drawerLayout.O before a new one is
        // registered, so drawerToggle always holds the newest.
        drawerToggle?.let { binding.drawerLayout.O(it) }

        DrawerToggle(toolbar).apply {
            i()

            binding.drawerLayout.a(this)
            drawerToggle = this
        }
    }

    override fun onCloseRequested() {
        resetAndClose()
    }

    override fun getViewModel(): NetworkViewModel {
        return networkViewModel
    }

    override fun resetAndClose() {
        popBackStack()
        closeDrawer()
    }

    override fun y0(savedInstanceState: Bundle?) {
        super.y0(savedInstanceState)

        // Drops any earlier subscription before subscribing again, so only one pipeline ever feeds
        // setSnackBarVisible.
        disposable.dispose()
        // Showing the snack bar is delayed, hiding it happens at once
        disposable = visibilitySubject
                .X { item ->
                    Single.timer(if (item) 500L else 0L, TimeUnit.MILLISECONDS)
                            .flatMap { Single.just(item) }
                }
                .subscribe { setSnackBarVisible(it) }
    }

    private inner class DrawerToggle(toolbar: AppToolbar) : ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            toolbar,
            0,
            0) {

        override fun c(drawerView: View) {
            // The keyboard is hidden before the super call. Afterwards, each child
            // DrawerHostFragment that passes the p0() filter is told the drawer opened.
            hideKeyboard()
            super.c(drawerView)

            with(childFragmentManager) {
                fragments
                        .filter { it != null && it.p0() && it is BaseFragment }
                        .forEach {
                            if (it is DrawerHostFragment) {
                                it.onDrawerOpened()
                            }
                        }
            }
        }

        override fun d(drawerView: View) {
            super.d(drawerView)

            with(childFragmentManager) {
                fragments
                        .filter { it != null && it.p0() && it is BaseFragment }
                        .forEach {
                            if (it is DrawerHostFragment) {
                                it.onDrawerClosed()
                            }
                        }
            }
        }
    }
}
