package base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import dagger.android.support.DaggerFragment

/**
 * Fragment injected through dagger-android (DaggerFragment), with back handling and keyboard
 * helpers.
 */
open class BaseFragment : DaggerFragment() {

    /**
     * Returns true when the fragment consumed the back press: by default it goes back in its own
     * child back stack, when there is one.
     */
    open fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }

    fun showKeyboard(view: View) {
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        val view = activity?.currentFocus ?: this.view ?: return
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
