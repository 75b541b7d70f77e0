/*
 * Runs the app's launch path inside Robolectric with native graphics and a fixed 360 by 640 dp
 * xhdpi screen. start builds each activity from the intent the previous one started, using settle
 * to pump the main looper until a new start appears. It stops after ten hops, at a class that
 * cannot be loaded, or when no start comes within two seconds. The recursive texts walk collects
 * the reached activity's visible texts, and its window is drawn into the PNG.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.BeforeClass
import org.junit.Test
import standin.VideoSiteServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: `mvn -q test -Dtest=AppStart`). Starts the manifest's launcher activity the way
 * Android does, follows the activities it starts until the routing settles, then prints the screen reached with its texts
 * and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    /**
     * Class-level setup from testing.videoSite, run once before start.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun videoSite() = testing.videoSite()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The video site's stand-in, and the app's apiHost setting pointed at it
        VideoSiteServer.start()
        // Android starts the app's providers before its activities; Robolectric starts none
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The launcher intent from the manifest; if it is null the loop never runs and the method
        // returns without printing.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        // hops++ is compared before it increments, so at most ten activities are built even if
        // routing keeps starting new ones.
        while (intent != null && hops++ < 10) {
            // Started intents must name an explicit component; the !! fails otherwise.
            val name = intent.component!!.className
            // Loading by name lets routing reach an activity this build may lack, ending the walk
            // instead of failing it.
            val type = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                // The message names the activity reached so far, if any.
                println("START stopped: $name is not in the build yet" + (activity?.let { ", on ${it.javaClass.name}" } ?: ""))
                break
            }
            println("START -> $name")
            // setup drives the activity through create, start and resume, so its routing work is
            // queued before settle runs.
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = settle(app)
        }
        // If even the launcher class could not be loaded, there is no screen to report.
        val reached = activity ?: return
        println("START reached ${reached.javaClass.name}")
        texts(reached.window.decorView).forEach { println("  text: $it") }
        val root = reached.window.decorView
        // coerceAtLeast(1) because createBitmap throws on a zero width or height, which a decor
        // view that never laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the file lands in target when run from
        // the project root.
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot ${png.absolutePath}")
    }

    // Runs the main looper until the next activity is started, or until nothing new has come for two seconds
    private fun settle(app: Application): Intent? {
        // The deadline is fixed once per call and not renewed by looper work, so settle returns
        // null when no start arrives within two seconds of being called.
        val quietUntil = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < quietUntil) {
            // Idling runs every task due on the main looper, including anything posted by the
            // newly built activity.
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the recorded start, so each intent is returned once.
            shadowOf(app).nextStartedActivity?.let { return it }
            // The sleep lets background threads post results to the looper before the next idle.
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Depth-first in child order, so texts print in layout order; a hidden ViewGroup hides its
     * whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank and null texts are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
