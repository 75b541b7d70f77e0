/*
 * Exercises the home screen's link lookup with ads switched off. It covers the static helpers that
 * extract a video id or expand a short link, and the fallback chain across the server's sources as
 * each one is put into outage. It also checks the music file name and the toasts for an exhausted
 * lookup, a foreign link, a profile page without a canonical link and denied permissions. Outages
 * add up on the server, so the order of the steps decides which source answers.
 */
package base.project.ui.home

import android.app.DownloadManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.datasource.DataSourceImpl
import app.tiktok.AppHelper
import base.project.ui.home.bottomsheet.ChooseBottomSheetFragment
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
import org.robolectric.shadows.ShadowToast
import standin.VideoSiteServer
import testing.homeScreen
import testing.idleUntil
import testing.videoSite
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class HomeLookupTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = videoSite("adsIsActive" to false)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theLookupRulesAndTheirErrors() {
        val home = homeScreen()
        val input = home.findViewById<TextView>(R.id.inputUrl)
        val sheet = { home.supportFragmentManager.findFragmentByTag("multi") as? ChooseBottomSheetFragment }
        // Resets toasts, enters the link, taps download and waits until either the sheet has a
        // view or a toast appears. This lets one helper serve both successful and failing lookups.
        fun download(link: String) {
            ShadowToast.reset()
            input.text = link
            home.findViewById<View>(R.id.relativeDownload).performClick()
            idleUntil { sheet()?.view != null || ShadowToast.getLatestToast() != null }
        }
        // Reads the author from the sheet, then dismisses the sheet and clears the input, so the
        // next download starts from an empty screen.
        fun author(): String = sheet()!!.requireView().findViewById<TextView>(R.id.tvAuthor).text.toString().also {
            sheet()!!.dismiss()
            home.findViewById<View>(R.id.btnClear).performClick()
            idleUntil(100)
        }

        // The id from the link's path, or from the page a short link redirects to
        assertEquals("7310000000000000002", AppHelper.getVideoIdFromUrl("https://www.tiktok.com/@dogchef/video/7310000000000000002"))
        // A short link has no video path, so no id can be taken from it until it is expanded.
        assertNull(AppHelper.getVideoIdFromUrl("https://vm.tiktok.com/ZS8dog02/"))
        assertEquals("7310000000000000002", runBlocking { AppHelper.shortUrlToLongUrl("https://vm.tiktok.com/ZS8dog02/") })

        // Each lookup that fails falls to the next: RapidAPI, the feed, the detail, the web API
        VideoSiteServer.outage("rapidapi")
        download("https://vm.tiktok.com/ZS8dog02/")
        assertEquals("Dog Chef", author())
        VideoSiteServer.outage("feed")
        download("https://www.tiktok.com/@dogchef/video/7310000000000000002")
        assertEquals("Dog Chef", author())
        VideoSiteServer.outage("detail")
        download("https://www.tiktok.com/@dogchef/video/7310000000000000002")
        assertEquals("Dog Chef", author())
        // Each download was answered by the next source still up: feed after the RapidAPI outage,
        // detail after the feed outage, and item after the detail outage.
        assertEquals(listOf("feed", "detail", "item"), VideoSiteServer.answered)

        // Ads switched off (adsIsActive): the chosen music downloads at once, named title_yyyyMMddHHmmss.mp3
        download("https://www.tiktok.com/@dogchef/video/7310000000000000002")
        sheet()!!.requireView().findViewById<View>(R.id.relativeMusicDownload).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val name = shadowOf(downloads.getRequest(0)).destination.lastPathSegment!!
        // The 14 digits match the yyyyMMddHHmmss stamp that follows the title.
        assertTrue(name, name.matches(Regex("Sunday Morning_\\d{14}\\.mp3")))
        // With ads off, no interstitial time is stored even though the download was queued.
        assertNull(runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() })

        // The mistakes and failures answer with their toast
        VideoSiteServer.outage("item")
        home.findViewById<View>(R.id.btnClear).performClick()
        download("https://www.tiktok.com/@dogchef/video/7310000000000000002")
        // With every source down, the lookup ends with the wrong_download toast.
        assertEquals(app.getString(R.string.wrong_download), ShadowToast.getTextOfLatestToast())
        download("https://example.com/video/1")
        // A link from another host never reaches a lookup and is answered with url_invalid.
        assertEquals(app.getString(R.string.url_invalid), ShadowToast.getTextOfLatestToast())
        // A link with no video id goes to the page; one without its canonical link ends with the toast, the spinner gone
        ShadowToast.reset()
        input.text = "https://www.tiktok.com/@dogchef"
        home.findViewById<View>(R.id.relativeDownload).performClick()
        val page = home.findViewById<WebView>(R.id.webView)
        assertTrue(idleUntil { shadowOf(page).lastLoadedUrl == "https://www.tiktok.com/@dogchef" })
        (shadowOf(page).getJavascriptInterface("htmlContent") as HomeFragment.HtmlBridge).showHTML("<html><head></head></html>")
        assertTrue(idleUntil { ShadowToast.getLatestToast() != null })
        assertEquals(app.getString(R.string.wrong_download), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, home.findViewById<View>(R.id.relativeProgress).visibility)
        // Only READ_MEDIA_VIDEO is denied here. The request the screen then makes is answered with
        // -1, the denied result, for each permission.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        download("https://www.tiktok.com/@dogchef/video/7310000000000000002")
        val asked = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        assertTrue(idleUntil { ShadowToast.getLatestToast() != null })
        assertEquals(app.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast())
    }
}
