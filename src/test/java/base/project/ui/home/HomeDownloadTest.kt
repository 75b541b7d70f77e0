/*
 * Follows one video link through the home screen against the local video-site server. The link is
 * looked up, and the choice sheet tagged multi shows its author and description. Choosing video
 * queues a DownloadManager request after the interstitial. A completion broadcast then shows the
 * success card, whose tap opens the downloaded-files screen. Last, the activity is recreated while
 * the sheet is open, and the restored sheet must still start a second download.
 */
package base.project.ui.home

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.datasource.DataSourceImpl
import base.project.ui.downloaded.DownloadedActivity
import kotlinx.coroutines.runBlocking
import base.project.ui.home.bottomsheet.ChooseBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.VideoSiteServer
import testing.downloadReceivers
import testing.homeController
import testing.idleUntil
import testing.nextStartedActivity
import testing.videoSite
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class HomeDownloadTest {

    /**
     * The server is set up once for the whole class, before any test runs.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = videoSite()
    }

    // A link to a video: looked up, chosen in the sheet, downloaded after the interstitial, then shown on the card
    @Test
    fun aVideoLinkIsLookedUpDownloadedAndShown() {
        val screen = homeController()
        val home = screen.get()
        val input = home.findViewById<TextView>(R.id.inputUrl)
        input.text = "https://www.tiktok.com/@skatecat/video/7310000000000000001"
        home.findViewById<View>(R.id.relativeDownload).performClick()

        // This is a lambda, not a stored value, because the fragment only exists after the lookup
        // and is replaced when the activity is recreated.
        val sheet = { home.supportFragmentManager.findFragmentByTag("multi") as? ChooseBottomSheetFragment }
        assertTrue(idleUntil { sheet()?.view != null })
        val sheetView = sheet()!!.requireView()
        assertEquals("skatecat", sheetView.findViewById<TextView>(R.id.tvAuthor).text.toString())
        assertEquals("A cat on a skateboard #cats #skate", sheetView.findViewById<TextView>(R.id.tvDesc).text.toString())
        assertEquals(View.VISIBLE, sheetView.findViewById<View>(R.id.relativeMusicDownload).visibility)
        sheetView.findViewById<View>(R.id.relativeVideoDownload).performClick()

        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        assertTrue(idleUntil { downloads.requestCount == 1 })
        // Only the RapidAPI source answered, so the first lookup in the fallback chain succeeded.
        assertEquals(listOf("rapidapi"), VideoSiteServer.answered)
        // It went after the interstitial, which the ad policy and homeInterstitialActive allowed
        assertTrue(idleUntil { runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() } != null })
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        // The request fetches the media link built from the video id. The file lands in
        // Download/TiktokVideos, named from the author, an underscore, digits and .mp4.
        assertEquals("https://tiktok-scraper7.p.rapidapi.com/media/7310000000000000001.mp4", request.uri.toString())
        assertTrue(request.destination.path.matches(Regex(".*/Download/TiktokVideos/skatecat_\\d+\\.mp4")))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_started), ShadowToast.getTextOfLatestToast())

        // The test sends the completion broadcast itself, using the last request's id, which is
        // requestCount minus 1 and here 0.
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloads.requestCount - 1L))
        assertTrue(idleUntil { home.findViewById<View>(R.id.relativeSuccessArea).visibility == View.VISIBLE })
        assertEquals("skatecat", home.findViewById<TextView>(R.id.tvAuthorName).text.toString())
        home.findViewById<View>(R.id.relativeSuccessArea).performClick()
        assertEquals(DownloadedActivity::class.java.name, nextStartedActivity()?.component?.className)

        // Created again with its sheet open, as on rotation: the sheet keeps the video and hands it to the new home
        // screen, whose completion receiver is then the only one
        home.findViewById<View>(R.id.relativeDownload).performClick()
        assertTrue(idleUntil { sheet()?.view != null })
        screen.recreate()
        val restored = { screen.get().supportFragmentManager.findFragmentByTag("multi") as? ChooseBottomSheetFragment }
        assertTrue(idleUntil { restored()?.view?.findViewById<View>(R.id.relativeVideoDownload)?.visibility == View.VISIBLE })
        restored()!!.requireView().findViewById<View>(R.id.relativeVideoDownload).performClick()
        assertTrue(idleUntil { downloads.requestCount == 2 })
        // A count above 1 would mean a completion is also handled by the destroyed screen.
        assertEquals(1, downloadReceivers())
    }
}
