// The start command: runs the app as Android would start it (App, then the launcher activity) under Robolectric,
// the host here, with the stand-in box (stubs/) running and advertised; prints the screen's visible texts and,
// where the machine can draw (x86_64), writes it as a PNG. Settings: start.seconds (how long the app runs),
// box.name and box.port (the stand-in box), start.png (the picture's path). box.name may list several names, comma-separated:
// one box each, on box.port, box.port+1, ...; the last one then goes off the air and the screen is shown again (start.png
// with "-lost" added).
package com.selnolix.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnolix.messaging.network.wifi.WifiConnectionListener
import com.selnolix.stubs.StandInBox
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

private val canDraw = System.getProperty("os.arch") in setOf("amd64", "x86_64")

fun main() {
    if (canDraw) System.setProperty("robolectric.graphicsMode", "NATIVE")
    val result = JUnitCore.runClasses(Start::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val names = System.getProperty("box.name", "Stand-in box").split(",").map { it.trim() }
        val boxes = names.mapIndexed { i, name -> StandInBox(name = name, port = Integer.getInteger("box.port", WifiConnectionListener.PORT) + i).start() }
            .toMutableList()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                .addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className)
                .asSubclass(android.app.Activity::class.java), launch).setup().get()
            run(1000L * Integer.getInteger("start.seconds", 5))
            val png = System.getProperty("start.png", "target/screen.png")
            show(activity, png)
            if (boxes.size > 1) {
                boxes.removeAt(boxes.size - 1).stop()
                run(2000)
                show(activity, png.removeSuffix(".png") + "-lost.png")
            }
        } finally {
            boxes.forEach { it.stop() }
        }
    }

    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idleFor moves the app's clock too, so its keep-alives go out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun show(activity: android.app.Activity, png: String) {
        val screen = activity.window.decorView
        println("== screen of ${activity.javaClass.simpleName}")
        texts(screen).forEach { println(it) }
        if (canDraw) {
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val file = File(png)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== picture: ${file.absolutePath}")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
