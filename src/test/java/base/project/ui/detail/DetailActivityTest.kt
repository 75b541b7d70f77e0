/*
 * Opens DetailActivity once per page key. The key alone must pick the title text and the fragment
 * in detail_frame. Only Discover shows the downloads shortcut, and the back buttons finish the
 * screen. How to use also clears the options menu.
 */
package base.project.ui.detail

import android.view.View
import android.widget.TextView
import base.project.ui.discover.DiscoverFragment
import base.project.ui.downloaded.DownloadedActivity
import base.project.ui.howto.HowToUseFragment
import base.project.ui.setting.SettingsFragment
import base.project.ui.trend.TrendsRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu
import testing.aSecondLater
import testing.detailScreen
import testing.idleUntil
import testing.nextStartedActivity
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    // The key picks the title and the screen; Discover has the downloads shortcut; back leaves
    @Test
    fun theKeyPicksTheTitleAndTheScreen() {
        val screens = mapOf(
            "DETAIL_DISCOVER" to ("Discover" to DiscoverFragment::class.java),
            "DETAIL_TREND" to ("Trends" to TrendsRootFragment::class.java),
            "DETAIL_HOW_TO" to ("How to use" to HowToUseFragment::class.java),
            "DETAIL_SETTING" to ("Settings" to SettingsFragment::class.java),
        )
        for ((key, expected) in screens) {
            val detail = detailScreen(key)
            // Lets the fragment transaction and layout settle before the title and frame are read.
            idleUntil(100)
            assertEquals(expected.first, detail.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(expected.second, detail.supportFragmentManager.findFragmentById(R.id.detail_frame)!!.javaClass)
            val shortcut = detail.findViewById<View>(R.id.btnDownload)
            // The shortcut is visible exactly when the key is DETAIL_DISCOVER and hidden for the
            // other three.
            assertEquals(key == "DETAIL_DISCOVER", shortcut.visibility == View.VISIBLE)
            if (key == "DETAIL_DISCOVER") {
                // Moves the clock on a second before the click, as these screen tests do before
                // their clicks.
                aSecondLater()
                shortcut.performClick()
                assertEquals(DownloadedActivity::class.java.name, nextStartedActivity()!!.component!!.className)
            }
            detail.findViewById<View>(R.id.btnBack).performClick()
            assertTrue(detail.isFinishing)
        }
    }

    // How to use: "Got it" goes back, and the screen has no options menu
    @Test
    fun howToUseGoesBackAndHasNoMenu() {
        val detail = detailScreen("DETAIL_HOW_TO")
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.detail_frame)!!
        // The menu starts with one host item, so a size of 0 afterwards proves the fragment
        // removed it.
        val menu = RoboMenu(detail).apply { add("host item") }
        fragment.onPrepareOptionsMenu(menu)
        assertEquals(0, menu.size())
        detail.findViewById<View>(R.id.btn_got_it).performClick()
        assertTrue(detail.isFinishing)
    }
}
