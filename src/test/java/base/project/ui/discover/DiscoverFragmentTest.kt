/*
 * Runs the Discover page end to end against VideoSiteServer. A copied link runs the stored script,
 * and the bridge's answer opens the download sheet. Every third music download waits for the
 * interstitial. Recreation leaves one receiver and one clipboard listener. A full outage ends in
 * the wrong download toast.
 */
package base.project.ui.discover

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.datasource.DataSourceImpl
import app.tiktok.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowClipboardManager
import org.robolectric.shadows.ShadowToast
import standin.VideoSiteServer
import testing.aSecondLater
import testing.detailController
import testing.downloadReceivers
import testing.idleUntil
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest {

    @Test
    fun aVideoOfTheFeedIsLookedUpAndDownloadedEveryThirdOneAfterTheInterstitial() {
        VideoSiteServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Granted before the screen starts, so the download path already finds the media
        // permissions held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val script = "ADAPTATION_HOLDER.getVideoId('7310000000000000003')"
        // With interval 3, downloads 1 and 2 go straight through and the third waits for the
        // interstitial.
        AppPreferences(app).apply { // as SplashActivity stores them from Remote Config
            putBoolean("adsIsActive", true)
            putInt("discoverPageInterstitialInterval", 3)
            putString("ttjs", script)
        }
        val screen = detailController("DETAIL_DISCOVER")
        val detail = screen.get()
        val webView = detail.findViewById<WebView>(R.id.webView)
        idleUntil(200)
        assertEquals("https://www.tiktok.com/foryou", shadowOf(webView).lastLoadedUrl)

        // A link of the site copied to the clipboard, or the download button, runs the stored script
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "https://vm.tiktok.com/ZS8cat03/"))
        idleUntil(100)
        // The clipboard listener saw a link of the site and evaluated the stored ttjs script
        // unchanged.
        assertEquals(script, shadowOf(webView).lastEvaluatedJavascript)

        // The page answers through the bridge, as the script makes it do
        val bridge = shadowOf(webView).getJavascriptInterface("ADAPTATION_HOLDER") as DiscoverFragment.JsBridge
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val settings = DataSourceImpl.getInstance()
        // The sheet is fetched by tag on each use, because it and the screen behind it change
        // during the test.
        val sheet = { screen.get().supportFragmentManager.findFragmentByTag("discover") as? DiscoverBottomSheetFragment }
        for (download in 1..3) {
            bridge.getVideoId("7310000000000000003")
            assertTrue(idleUntil { sheet()?.view?.findViewById<View>(R.id.relativeMusicDownload)?.visibility == View.VISIBLE })
            assertEquals("skatecat", sheet()!!.requireView().findViewById<TextView>(R.id.tvAuthor).text.toString())
            aSecondLater()
            sheet()!!.requireView().findViewById<View>(R.id.relativeMusicDownload).performClick()
            // requestCount is cumulative, so after download n exactly n requests have reached
            // DownloadManager.
            assertTrue(idleUntil { downloads.requestCount == download })
            // No interstitial has been recorded before the third download.
            if (download < 3) assertNull(runBlocking { settings.getInterstitialLastTimeShown() })
        }
        assertTrue(idleUntil { runBlocking { settings.getInterstitialLastTimeShown() } != null }) // the third came after the interstitial
        // Request index 2 is the third download; its file name is the track title with underscores
        // plus a 14-digit suffix.
        val name = shadowOf(downloads.getRequest(2)).destination.lastPathSegment!!
        assertTrue(name, name.matches(Regex("Rolling_Along_\\d{14}\\.mp3")))

        // The completion broadcast for id 2 reaches the screen's receiver, which answers with the
        // download completed toast.
        detail.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 2L))
        idleUntil(100)
        assertEquals(app.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast())

        // Created again with a sheet open, as on rotation: the sheet keeps its video and hands the download to the
        // new screen; the old screen's receiver and clipboard listener went with it
        bridge.getVideoId("7310000000000000003")
        assertTrue(idleUntil { sheet()?.view != null })
        // Recreates the activity as a configuration change would, while the sheet is open.
        screen.recreate()
        assertTrue(idleUntil { sheet()?.view?.findViewById<View>(R.id.relativeMusicDownload)?.visibility == View.VISIBLE })
        aSecondLater()
        sheet()!!.requireView().findViewById<View>(R.id.relativeMusicDownload).performClick()
        assertTrue(idleUntil { downloads.requestCount == 4 })
        // Only the new screen's completion receiver is still registered.
        assertEquals(1, downloadReceivers())
        // The shadow keeps its listeners in a private static field, so it is read by reflection,
        // with null as the receiver for the static get.
        val clipListeners = ShadowClipboardManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertEquals(1, (clipListeners.get(null) as Collection<*>).size)

        // Every lookup down, the web API answering its error in the body: the sheet says so
        VideoSiteServer.outage("rapidapi", "feed", "detail", "item")
        // The old bridge belongs to the destroyed screen, so the one on the recreated WebView is
        // used.
        val newBridge = shadowOf(screen.get().findViewById<WebView>(R.id.webView)).getJavascriptInterface("ADAPTATION_HOLDER")
        (newBridge as DiscoverFragment.JsBridge).getVideoId("7310000000000000003")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.wrong_download) })
    }
}
