package base

import dagger.android.support.DaggerAppCompatActivity

/**
 * Activity injected through dagger-android (DaggerAppCompatActivity). A back press goes first to
 * the shown BaseFragments.
 */
open class BaseActivity : DaggerAppCompatActivity() {

    override fun onBackPressed() {
        val handled = supportFragmentManager.fragments.any { fragment ->
            fragment is BaseFragment && fragment.isVisible && fragment.onBackPressed()
        }
        if (!handled) {
            super.onBackPressed()
        }
    }
}
