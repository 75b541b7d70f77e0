/*
 * Starts the app along its normal path, with videoSite set up before the class. It checks that
 * home holds HomeFragment and that the splash stored the remote values in AppPreferences.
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
import testing.videoSite
import org.junit.BeforeClass
import testing.nextStartedActivity
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = videoSite()
    }

    // The start: App, the splash copying Remote Config's values into the settings, then home with HomeFragment
    @Test
    fun theAppStartsOnTheHomeScreenWithItsSettings() {
        val home = homeScreen()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
        val settings = AppPreferences(home)
        // 3 is the download page interstitial interval that the splash copied over.
        assertEquals(3, settings.getInt("downloadPageInterstitialInterval", 0))
        assertEquals("https://localhost", settings.getString("apiHost", ""))
        // ttjs holds the script DiscoverFragment later evaluates. ADAPTATION_HOLDER is the name
        // its JavaScript bridge is registered under.
        assertTrue(settings.getString("ttjs", "").contains("ADAPTATION_HOLDER"))
    }
}
