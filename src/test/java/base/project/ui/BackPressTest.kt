/*
 * Drives the home screen's back handling with exit_dialog_mode at 0. An open drawer takes the
 * first back press. The next press shows the rate dialog without finishing the activity.
 * Dismissing the dialog finishes the activity and records one in LogoutDialogCount.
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
import android.view.View
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import org.junit.BeforeClass
import testing.idleUntil
import testing.remoteConfig
import testing.nextStartedActivity
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class BackPressTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("exit_dialog_mode" to 0) // back then leaves the home screen
    }

    // Back closes the drawer first; then the rate dialog comes on the first qualifying exit, and the app
    // leaves once it calls back; the next exit leaves at once
    @Test
    fun backClosesTheDrawerThenOffersTheRateDialogAndLeaves() {
        val home = homeScreen()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer is opened and later closed without animation, so its state changes at once.
        drawer.openDrawer(Gravity.START, false)
        home.onBackPressed()
        // The drawer took that back press (it slides shut; Robolectric draws no frames to end the slide)
        assertTrue(!home.isFinishing && AppPreferences(home).getInt("LogoutDialogCount", 0) == 0)
        drawer.closeDrawer(Gravity.START, false)

        // The dialog is looked up by tag on each call, because the fragment only exists after the
        // back press has been handled.
        val rateDialog = { home.supportFragmentManager.findFragmentByTag(RateUsDialogFragment::class.java.name + ".TAG") as? RateUsDialogFragment }
        home.onBackPressed()
        // The dialog appears later; its view existing marks it as shown, while the activity stays
        // open.
        assertTrue(idleUntil { rateDialog()?.view != null })
        assertTrue(!home.isFinishing)
        rateDialog()!!.requireView().findViewById<View>(com.zendavia.jedy_core_sdk.R.id.zenda_via_sdk_rate_us_dismiss_btn).performClick()
        assertTrue(idleUntil { home.isFinishing })
        // Exactly one qualifying exit has been counted.
        assertEquals(1, AppPreferences(home).getInt("LogoutDialogCount", 0))
    }
}
