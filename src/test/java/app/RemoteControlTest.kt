package app

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.AppHarness.findView
import app.AppHarness.isHome
import com.selnolix.mobile.app.ui.MainActivity
import com.selnolix.mobile.app.ui.views.rc.DPadView
import com.selnolix.mobile.app.ui.views.rc.FlyMouseView
import com.selnolix.stubs.StandInBox
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote control screen (home) against the stand-in box: each control arrives as its message with the session id. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {
    private lateinit var box: StandInBox
    private lateinit var activity: MainActivity
    /**
     * This is the session id the box gave at sign-in; boxShows matches it at the end of each line.
     */
    private var session = ""

    private fun find(test: (View) -> Boolean) = findView(activity.window.decorView, test)

    private fun press(text: String) {
        var view = find { it is TextView && it.isShown && it.text.toString() == text }
        // A label may sit inside the view that holds the click listener, so this climbs to the
        // nearest ancestor that has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /** The box shows [message] (its line up to the session) sent with this phone's session id. */
    private fun boxShows(message: String) =
        AppHarness.pumpUntil { box.screen.any { it.startsWith("$message ") && it.endsWith(" session=$session") } }

    @Test
    fun eachControlReachesTheBoxAndARefusedOneLeavesTheScreenWorking() {
        box = StandInBox().start()
        try {
            AppHarness.storePairing(box)
            activity = AppHarness.launch()
            assertTrue(AppHarness.pumpUntil(20_000) { activity.isHome() && find { it is DPadView && it.isShown } != null })
            // For a line such as "device \"x\" signed in, session 3", this takes "3".
            session = box.screen.first { "signed in" in it }.substringAfterLast(' ')

            val pad = find { it is DPadView }!!
            // A touch near the top centre, 5% of the height, should act as up: Android key code 19
            // is KEYCODE_DPAD_UP.
            touch(pad, MotionEvent.ACTION_DOWN, pad.width / 2f, pad.height * 0.05f)
            touch(pad, MotionEvent.ACTION_UP, pad.width / 2f, pad.height * 0.05f)
            assertTrue(boxShows("KeyEvent key_code=19 action=Click"))

            press("123")
            // The "123" button switches to the number pad; the "7" key can be pressed only once it
            // is shown.
            assertTrue(AppHarness.pumpUntil { find { it is TextView && it.isShown && it.text == "7" } != null })
            press("7")
            assertTrue(boxShows("KeyEvent key_code=${android.view.KeyEvent.KEYCODE_NUMPAD_7} action=Click"))

            press("Menu")
            assertTrue(boxShows("ComigoKeyEvent key=Menu"))

            press("Touchpad")
            assertTrue(AppHarness.pumpUntil { find { it is FlyMouseView && it.isShown } != null })
            val mouse = find { it is FlyMouseView }!!
            touch(mouse, MotionEvent.ACTION_DOWN, 10f, 10f)
            touch(mouse, MotionEvent.ACTION_MOVE, 60f, 40f)
            touch(mouse, MotionEvent.ACTION_MOVE, 70f, 35f)
            touch(mouse, MotionEvent.ACTION_UP, 70f, 35f)
            // Only the last move's difference is expected: from (60,40) to (70,35) gives x_diff
            // 10.0 and y_diff -5.0.
            assertTrue(boxShows("FlyMouseEvent x_diff=10.0 y_diff=-5.0 action=Move"))

            // the box answers an error: the screen stays and the next key still goes out
            box.refuseControls = true
            press("TV")
            // A refused control is still logged by the box, so the key did go out.
            assertTrue(AppHarness.pumpUntil { "control refused" in box.screen } && boxShows("ComigoKeyEvent key=Tv"))
            AppHarness.pumpUntil(500) { false }
            box.refuseControls = false
            // Clearing the screen makes the following check see only the new Menu line.
            box.screen.clear()
            press("Menu")
            assertTrue(boxShows("ComigoKeyEvent key=Menu"))
            // After the error the app is still on home with a control view.
            assertTrue(activity.isHome() && find { it is DPadView || it is FlyMouseView } != null)
        } finally {
            box.stop()
        }
    }
}
