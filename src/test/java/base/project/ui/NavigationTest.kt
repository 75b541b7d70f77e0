/*
 * Walks every drawer item and the two toolbar actions and checks which activity each one starts.
 * The four detail items open DetailActivity with their DetailPage name in DETAIL_KEY. The download
 * entries open DownloadedActivity.
 */
package base.project.ui

import android.content.Intent
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import app.tiktok.AppPreferences
import base.project.ui.detail.DetailActivity
import base.project.ui.downloaded.DownloadedActivity
import base.project.ui.home.HomeFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.homeScreen
import testing.nextStartedActivity
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    // Each drawer and toolbar item opens its screen
    @Test
    fun theDrawerAndTheToolbarOpenTheirScreens() {
        val home = homeScreen()
        val drawerItems = mapOf(R.id.nav_discover to "DETAIL_DISCOVER", R.id.nav_trend to "DETAIL_TREND",
            R.id.nav_how_to_use to "DETAIL_HOW_TO", R.id.nav_settings to "DETAIL_SETTING")
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // Each item must start exactly one activity, because each pass takes the next started
        // intent; an extra start would shift every later check.
        for ((item, key) in drawerItems) {
            menu.performIdentifierAction(item, 0)
            val detail = nextStartedActivity()!!
            assertEquals(DetailActivity::class.java.name, detail.component!!.className)
            // The key travels as a string extra holding the DetailPage constant's name.
            assertEquals(key, detail.getStringExtra("DETAIL_KEY"))
        }
        // Downloads skip DetailActivity and open their own activity.
        menu.performIdentifierAction(R.id.nav_download, 0)
        assertEquals(DownloadedActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        // The toolbar's trend action gives the same DETAIL_TREND key as the drawer item.
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_trend))
        assertEquals("DETAIL_TREND", nextStartedActivity()!!.getStringExtra("DETAIL_KEY"))
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        assertEquals(DownloadedActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }
}
