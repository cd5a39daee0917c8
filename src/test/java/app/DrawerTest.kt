/*
 * Robolectric test of the home screen with a stored pairing. The toolbar's navigation button opens
 * the drawer, which lists the box and the menu entries, and back closes it without finishing the
 * activity. Then the box is stopped. The test expects the no-Wi-Fi snackbar no sooner than 500 ms
 * later, its Refresh action to open the loading screen and hide the snackbar, and back to return
 * to the action screen. onAir tracks whether finally still has to stop the box.
 */
package app

import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.AppHarness.isHome
import app.AppHarness.screenTexts
import app.actions.ActionFragment
import app.input.LoadingFragment
import app.ui.home.MainFragment
import com.selnolix.mobile.app.ui.views.base.AppToolbar
import com.selnolix.stubs.StandInBox
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * Limits AppHarness.findView to views that are shown, so hidden views with the same type or
     * text are not picked.
     */
    private fun find(v: View, test: (View) -> Boolean) = AppHarness.findView(v) { it.isShown && test(it) }

    @Test
    fun drawerOpensAndBackClosesItSnackbarActionOpensTheInputScreen() {
        val box = StandInBox().start()
        var onAir = true
        try {
            // Stored before launch so the app starts on the home screen instead of the list of
            // boxes.
            AppHarness.storePairing(box)
            val activity = AppHarness.launch()
            assertTrue(AppHarness.pumpUntil { activity.isHome() })
            val home = activity.supportFragmentManager.fragments.single { it is MainFragment }
            val drawer = home.requireView() as DrawerLayout
            // DrawerLayout slides in computeScroll, which only a draw pass calls (Robolectric draws nothing)
            fun settled(open: Boolean) =
                AppHarness.pumpUntil(3000) { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.START) == open }

            // the toolbar's navigation button (ActionBarDrawerToggle) opens the drawer: the box and the menu
            val toolbar = find(activity.window.decorView) { it is AppToolbar } as AppToolbar
            // The navigation button is found by identity with the toolbar's navigation icon, not
            // by text or id.
            find(toolbar) { it is ImageButton && it.drawable === toolbar.navigationIcon }!!.performClick()
            assertTrue(settled(true))
            assertTrue(activity.screenTexts().containsAll(listOf(box.name, "Remote control", "Type on the TV", "Disconnect")))
            activity.onBackPressed()
            assertTrue(settled(false))
            assertFalse(activity.isFinishing)

            // the box goes off the air: the connection stays down, the snackbar shows half a second later
            val stopped = System.currentTimeMillis()
            box.stop()
            onAir = false
            val snackbar = "No Wi-Fi connection"
            assertTrue(AppHarness.pumpUntil(3000) { snackbar in activity.screenTexts() })
            assertTrue(System.currentTimeMillis() - stopped >= 500)
            // Compared ignoring case, so the match holds whatever case the action label is shown
            // in.
            find(activity.window.decorView) { it is TextView && it.text.toString().equals("Refresh", true) }!!
                .performClick()
            assertTrue(AppHarness.pumpUntil {
                home.childFragmentManager.fragments.any { it is LoadingFragment } && snackbar !in activity.screenTexts()
            })
            // back goes back from the input screen to the remote control
            activity.onBackPressed()
            assertTrue(AppHarness.pumpUntil { home.childFragmentManager.fragments.any { it is ActionFragment } })
            assertFalse(activity.isFinishing)
        } finally {
            if (onAir) box.stop()
        }
    }
}
