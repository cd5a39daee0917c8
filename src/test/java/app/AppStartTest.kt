package app

import app.AppHarness.screenTexts
import com.selnolix.mobile.app.App
import com.selnolix.stubs.StandInBox
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndMainActivityShowsTheBoxesScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val box = StandInBox().start()
        try {
            val activity = AppHarness.launch()
            assertTrue(AppHarness.pumpUntil { box.name in activity.screenTexts() })
        } finally {
            box.stop()
        }
    }
}
