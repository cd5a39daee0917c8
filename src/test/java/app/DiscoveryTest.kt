package app

import app.AppHarness.screenTexts
import com.selnolix.stubs.StandInBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    private val online = "Boxes on this network"
    private val offline = "Boxes seen before"
    private val empty = "Wi-Fi settings"

    @Test
    fun twoBoxesAreListedOnlineAndALostOneLeavesTheOnlineGroup() {
        val one = StandInBox(name = "Living room", port = 16391).start()
        val two = StandInBox(name = "Bedroom", port = 16392).start()
        val running = mutableSetOf(one, two)
        fun lose(box: StandInBox) = box.stop().also { running -= box }
        try {
            val controller = AppHarness.launchController()
            val activity = controller.get()
            // the list part: headers and the rows' box names, in screen order
            fun list() = activity.screenTexts().filter { it in setOf(online, offline, one.name, two.name) }
            // Three entries: the online header and both names. The order of the two names is not
            // checked.
            assertTrue(AppHarness.pumpUntil { list().size == 3 })
            assertEquals(online, list()[0])
            assertEquals(setOf(one.name, two.name), list().drop(1).toSet())
            assertTrue(empty !in activity.screenTexts())

            lose(two)
            assertTrue(AppHarness.pumpUntil { list() == listOf(online, one.name, offline, two.name) })

            // onStop clears the list: with no box left, the restarted screen shows the empty state
            lose(one)
            // Both rows are offline. two, which was lost first, stays above one, so the offline
            // rows are expected in the order the boxes were lost.
            assertTrue(AppHarness.pumpUntil { list() == listOf(offline, two.name, one.name) })
            controller.stop()
            controller.start()
            assertTrue(AppHarness.pumpUntil { empty in activity.screenTexts() })
            assertEquals(emptyList<String>(), list())
        } finally {
            running.forEach { it.stop() }
        }
    }
}
