package app

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.AppHarness.isHome
import app.AppHarness.pumpUntil
import app.AppHarness.screenTexts
import app.dialog.LabelDialog
import com.selnolix.mobile.app.ui.views.input.InputView
import com.selnolix.stubs.StandInBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextInputTest {
    @Test
    fun boxFieldOpensOnThePhoneTextGoesBothWaysAndTheActionKeyEndsInput() {
        val box = StandInBox().start()
        try {
            AppHarness.storePairing(box)
            val activity = AppHarness.launch()
            assertTrue(pumpUntil { activity.isHome() })

            // the box opens a field: home shows the input screen (loading dialog meanwhile) with the box's text,
            // focused, keyboard up
            box.startInput("hello")
            assertTrue(pumpUntil { "hello" in activity.screenTexts() })
            assertTrue(ShadowDialog.getShownDialogs().any { it is LabelDialog })
            val input = AppHarness.findView(activity.window.decorView) { it is InputView } as InputView
            val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            assertTrue(pumpUntil { input.hasFocus() && shadowOf(keyboard).isSoftInputVisible })

            // typing on the phone's keyboard reaches the box with text and selection
            val connection = input.onCreateInputConnection(EditorInfo())!!
            connection.commitText(" world", 1)
            assertTrue(pumpUntil { box.inputText == "hello world" && box.selection == 11 to 11 })
            connection.setSelection(6, 11)
            assertTrue(pumpUntil { box.selection == 6 to 11 })

            // the box changes its field: the phone shows it and sends nothing back
            box.setInputText("abc")
            assertTrue(pumpUntil { "abc" in activity.screenTexts() })
            pumpUntil(500) { false }
            assertEquals(1, box.screen.count { it == "text field: \"abc\"" })

            // the keyboard's action key ends input on the box; no new field opens, so the phone tells it timed out
            connection.performEditorAction(input.actionId)
            assertTrue(pumpUntil { !box.inputActive })
            val timeout = activity.getString(R.string.timeout_error)
            assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == timeout })

            // the box refuses a change: the phone tells the box reported an error
            box.refuseInput = true
            connection.commitText("!", 1)
            val serverError = activity.getString(R.string.server_error)
            assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == serverError })
        } finally {
            box.stop()
        }
    }
}
