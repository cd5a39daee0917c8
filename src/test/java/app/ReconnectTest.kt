package app

import app.AppHarness.isHome
import app.AppHarness.screenTexts
import app.AppHarness.tapBox
import com.selnolix.mobile.app.ui.MainActivity
import com.selnolix.stubs.StandInBox
import com.selnolix.stubs.StandInNetwork
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A box paired before is connected again with its stored token, without the pairing screen. */
@RunWith(RobolectricTestRunner::class)
class ReconnectTest {
    private val pairingText = "Enter the code shown on the TV"

    /**
     * The box shows one "signed in" line for each accepted Authentication, so this counts its
     * sign-ins.
     */
    private fun StandInBox.signIns() = screen.count { "signed in" in it }

    @Test
    fun storedPairingConnectsAtStartAndAfterADropOrTheNetworkComingBack() {
        val box = StandInBox().start()
        try {
            AppHarness.storePairing(box)
            val activity = AppHarness.launch()
            var pairingShown = false
            // The pairing text is checked on every pass, so a pairing screen that shows only
            // briefly before home still fails the test.
            assertTrue(AppHarness.pumpUntil { pairingShown = pairingShown || pairingText in activity.screenTexts(); activity.isHome() })
            assertFalse(pairingShown)
            assertTrue("Remote" in activity.screenTexts())

            box.dropConnections()
            assertTrue(AppHarness.pumpUntil { box.signIns() == 2 })

            StandInNetwork.wifiUp = false
            // A condition that never holds just lets the app run for the given time.
            AppHarness.pumpUntil(500) { false }
            box.dropConnections() // the link goes with the network
            AppHarness.pumpUntil(1000) { false }
            // While the Wi-Fi is down the dropped link must not be signed in again, so the count
            // stays at 2.
            assertTrue(box.signIns() == 2)
            StandInNetwork.wifiUp = true
            assertTrue(AppHarness.pumpUntil { box.signIns() == 3 && activity.isHome() })
        } finally {
            // The Wi-Fi flag is shared, so it is set back even when an assertion fails.
            StandInNetwork.wifiUp = true
            box.stop()
        }
    }

    @Test
    fun aRefusedStoredTokenIsLoggedOutAndLeadsBackToPairing() {
        val box = StandInBox().start()
        try {
            // Pairing codes run from 1000 to 9999 and only those are accepted, so "0000" is always
            // refused.
            AppHarness.storePairing(box, token = "0000")
            val activity: MainActivity = AppHarness.launch()
            assertTrue(AppHarness.pumpUntil { "authentication refused" in box.screen })
            activity.tapBox(box.name)
            assertTrue(AppHarness.pumpUntil { pairingText in activity.screenTexts() })
            assertTrue(box.screen.any { it.startsWith("pairing requested") })
            assertFalse(activity.isHome())
        } finally {
            box.stop()
        }
    }
}
