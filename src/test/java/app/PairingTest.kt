package app

import app.AppHarness.findView
import app.AppHarness.isHome
import app.AppHarness.pairWith
import app.AppHarness.pressKeys
import app.AppHarness.screenTexts
import app.AppHarness.tapBox
import app.AppHarness.texts
import com.selnolix.mobile.app.ui.MainActivity
import com.selnolix.mobile.app.ui.views.authentication.TokenView
import com.selnolix.stubs.StandInBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pick a box in the list and pair with the code it shows. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val box = StandInBox().start()

    @After
    fun stop() = box.stop()

    /**
     * Joins the shown texts inside the TokenView; the assertions below read empty places as
     * underscores.
     */
    private fun MainActivity.token() = texts(findView(window.decorView) { it is TokenView }!!).joinToString("")

    @Test
    fun theCodeTheBoxShowsPairsStoresThePairingAndShowsHome() {
        val activity = AppHarness.launch()
        assertTrue(activity.pairWith(box))
        assertTrue(box.screen.any { "signed in" in it })
        // Exactly one pairing is kept, holding the box's id and the code that was typed.
        assertEquals(listOf(box.deviceId to box.pairingCode), AppHarness.storedPairings().map { it.deviceId to it.token })
    }

    @Test
    fun padEditsTheCodeAndAWrongCodeShowsTheErrorAndClearsIt() {
        val activity = AppHarness.launch()
        activity.tapBox(box.name)
        activity.pressKeys("1", "2", "3")
        assertEquals("123_", activity.token())
        activity.pressKeys("<") // the delete key removes the last digit
        assertEquals("12__", activity.token())
        activity.pressKeys("Clear")
        assertEquals("____", activity.token())

        // Picks a code that differs from the box's, whatever code the box shows.
        val wrong = if (box.pairingCode == "1111") "2222" else "1111"
        activity.pressKeys(*wrong.map { it.toString() }.toTypedArray())
        assertTrue(AppHarness.pumpUntil { "Wrong code, try again" in activity.screenTexts() })
        // After the refusal, the digits entered are cleared from the token.
        assertEquals("____", activity.token())
        assertEquals("authentication refused", box.screen.last())
        assertFalse(activity.isHome())
        assertTrue(AppHarness.storedPairings().isEmpty())
    }
}
