package app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.injection.AppModule
import auth.AuthRequest
import authentication.AuthenticationRepository
import com.selnolix.messaging.network.NetworkType
import com.selnolix.mobile.app.data.preferences.authentication.impl.AuthenticationPreferencesImpl_Factory
import app.ui.home.MainFragment
import com.selnolix.mobile.app.ui.MainActivity
import com.selnolix.mobile.app.ui.views.authentication.NumberPadView
import com.selnolix.stubs.StandInBox
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts MainActivity from its launcher intent and pumps the main looper while the app works. */
object AppHarness {
    fun launch(): MainActivity = launchController().get()

    /** Like launch, for tests that stop and start the activity (controller.stop()/start()). */
    fun launchController(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    fun pumpUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun MainActivity.screenTexts() = texts(window.decorView)

    /** Stores a pairing with [box] as the app keeps it (auth_info); by default a token the box accepts (its code). */
    fun storePairing(box: StandInBox, token: String = box.pairedCode()) {
        val prefs = AppModule().provideAuthPreferences(RuntimeEnvironment.getApplication())
        AuthenticationRepository(AuthenticationPreferencesImpl_Factory.newInstance(prefs))
            .save(AuthRequest(box.deviceId, token, networkType = NetworkType.Wifi)).blockingAwait()
    }

    /** The pairings the app keeps (auth_info), read through its repository. */
    fun storedPairings(): List<AuthRequest> = AuthenticationRepository(AuthenticationPreferencesImpl_Factory.newInstance(
        AppModule().provideAuthPreferences(RuntimeEnvironment.getApplication()))).track().blockingFirst()

    fun findView(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), test) }
        else -> null
    }

    /** Taps the row of the box named [name] in the list of boxes, once it shows. */
    fun MainActivity.tapBox(name: String) {
        check(pumpUntil { name in screenTexts() }) { "no box \"$name\" in ${screenTexts()}" }
        var row = findView(window.decorView) { it is TextView && it.text.toString() == name }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
    }

    /** Presses the pairing screen's number pad keys by label ("0"-"9", "Clear"; "<" is the delete key), once it shows. */
    fun MainActivity.pressKeys(vararg keys: String) {
        check(pumpUntil { findView(window.decorView) { it is NumberPadView && it.isShown } != null }) { "no pairing screen" }
        val pad = findView(window.decorView) { it is NumberPadView }!!
        for (key in keys) {
            findView(pad) { if (key == "<") it is ImageView else it is TextView && it.text.toString() == key }!!.performClick()
            pumpUntil(100) { false }
        }
    }

    fun MainActivity.isHome() = supportFragmentManager.fragments.any { it is MainFragment && it.isAdded }

    /** Picks [box] in the list and types the code it shows on the pairing screen; true once the home screen shows. */
    fun MainActivity.pairWith(box: StandInBox): Boolean {
        tapBox(box.name)
        pressKeys() // the box shows a new code once the app asks to pair
        pressKeys(*box.pairingCode.map { it.toString() }.toTypedArray())
        return pumpUntil { isHome() }
    }
}
