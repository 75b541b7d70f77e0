/*
 * Checks that a premium purchase removes the interstitial from the home download path. The billing
 * layer grants the premium_weekly purchase before the class starts. The test then waits until the
 * SDK reports the PREMIUM tier and a success UI state, looks up a link and chooses video. The
 * request must be queued at once, and no interstitial time may be stored.
 */
package base.project.ui.home

import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import app.datasource.DataSourceImpl
import base.project.ui.home.bottomsheet.ChooseBottomSheetFragment
import com.android.billingclient.api.BillingClient
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.homeScreen
import testing.idleUntil
import testing.videoSite
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class PremiumHomeDownloadTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun premiumUserAndServer() {
            // The purchase is granted before any screen exists, so the tier the test waits for can
            // already be PREMIUM.
            BillingClient.grantPurchase("premium_weekly")
            videoSite()
        }
    }

    // The SDK shows a premium user no interstitial; the download that waited for it goes at once
    @Test
    fun aPremiumUsersDownloadIsQueuedWithNoInterstitial() {
        val home = homeScreen()
        // Both waits happen before the download tap, so the download is not decided while the tier
        // or the SDK state is still unsettled.
        assertTrue(idleUntil { runBlocking { SdkFacade.getUserTierFlow().first() } == UserTier.PREMIUM })
        assertTrue(idleUntil { SdkFacade.observeUiState().value is UiState.SuccessState })
        home.findViewById<TextView>(R.id.inputUrl).text = "https://www.tiktok.com/@skatecat/video/7310000000000000001"
        home.findViewById<View>(R.id.relativeDownload).performClick()
        val sheet = { home.supportFragmentManager.findFragmentByTag("multi") as? ChooseBottomSheetFragment }
        assertTrue(idleUntil { sheet()?.view != null })
        sheet()!!.requireView().findViewById<View>(R.id.relativeVideoDownload).performClick()

        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        assertTrue(idleUntil { downloads.requestCount == 1 })
        // This is the same media link the ad-supported path downloads, so only the interstitial
        // step differs.
        assertEquals("https://tiktok-scraper7.p.rapidapi.com/media/7310000000000000001.mp4",
            shadowOf(downloads.getRequest(0)).uri.toString())
        // No interstitial time is stored, even though the request went through.
        assertNull(runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() })
    }
}
