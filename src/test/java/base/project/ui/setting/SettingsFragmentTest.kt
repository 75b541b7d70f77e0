/*
 * Walks through the settings page opened in the detail screen under DETAIL_SETTING. It checks the
 * version label, the rate row's market link, the share row's text, the how-to row that pushes one
 * back-stack entry, and the language dialog. Choosing a language stores its code, exits the
 * process with status 0 and starts the splash screen. The test catches that exit with a
 * SecurityManager and checks what was recorded.
 */
package base.project.ui.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tiktok.AppPreferences
import base.project.ui.howto.HowToUseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.detailScreen
import testing.idleUntil
import testing.nextStartedActivity
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun settingsRowsAndTheLanguageChoice() {
        val detail = detailScreen("DETAIL_SETTING")
        val app = RuntimeEnvironment.getApplication()
        assertEquals("version : 1.0(1)", detail.findViewById<TextView>(R.id.tv_version).text.toString())

        detail.findViewById<View>(R.id.linearRateGooglePlay).performClick()
        // The rate row opens the market scheme for this package's own id.
        assertEquals("market://details?id=${app.packageName}", nextStartedActivity()!!.dataString)

        detail.findViewById<View>(R.id.linearShare).performClick()
        val share = nextStartedActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Video Downloader :  https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        detail.findViewById<View>(R.id.linearHowToUse).performClick()
        idleUntil(100)
        assertTrue(detail.supportFragmentManager.findFragmentById(R.id.detail_frame) is HowToUseFragment)
        assertEquals(1, detail.supportFragmentManager.backStackEntryCount)
        // The back stack is popped so the settings rows are showing again for the language tap.
        detail.supportFragmentManager.popBackStack()
        idleUntil(100)

        // The language dialog lists 13 languages; picking one stores it and restarts the app
        detail.findViewById<View>(R.id.linearLanguageChance).performClick()
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rc_lang)
        // The dialog's list is measured and laid out by hand so its view holders exist.
        languages.measure(0, 0)
        languages.layout(0, 0, 1000, 5000)
        assertEquals(13, languages.adapter!!.itemCount)
        val exits = mutableListOf<Int>()
        // checkPermission is emptied so only exiting is blocked. checkExit records the status and
        // throws, which keeps the test JVM running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("the restart ends the process")
            }
        })
        try {
            // Position 4 is the language whose stored code is fr.
            languages.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
            // runCatching absorbs the SecurityException that the blocked exit raises while the
            // looper runs.
            runCatching { idleUntil(500) }
        } finally {
            // The manager is removed in finally, so later code can exit normally even when the tap
            // fails.
            System.setSecurityManager(null)
        }
        assertEquals("fr", AppPreferences(app).getString("appLanguage", ""))
        assertEquals(listOf(0), exits)
        // The restart may be started from the application or from the activity, so both are
        // checked.
        val restart = shadowOf(app).nextStartedActivity ?: shadowOf(detail).nextStartedActivity
        assertEquals("base.project.ui.splash.SplashActivity", restart.component!!.className)
    }
}
