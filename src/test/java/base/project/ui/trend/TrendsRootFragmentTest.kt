/*
 * Checks the trend pages in the detail screen opened under DETAIL_TREND with ads on. It covers the
 * three tabs, user fan counts, a hashtag tap that copies the tag, and a sound download that waits
 * for the interstitial. That download is named from description and title and, after its
 * completion broadcast, is stored in the Paper book under sound. Detaching and attaching the root
 * fragment, then recreating the activity, checks that lists and receivers are not doubled. The
 * request and receiver counts depend on the earlier steps running in this order.
 */
package base.project.ui.trend

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdsManager
import app.datasource.DataSourceImpl
import app.tiktok.AppPreferences
import com.google.android.material.tabs.TabLayout
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.VideoSiteServer
import testing.detailController
import testing.downloadReceivers
import testing.idleUntil
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class TrendsRootFragmentTest {

    @Test
    fun theTrendsAreSortedIntoUsersSoundsAndTags() {
        // The server starts inside the test, before ads are switched on and the screen is built.
        VideoSiteServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).putBoolean("adsIsActive", true)
        val screen = detailController("DETAIL_TREND")
        val detail = screen.get()
        // pager is a function, so each call finds the view again after the fragment's view is
        // rebuilt.
        fun pager() = detail.findViewById<ViewPager>(R.id.mainViewPager)
        assertTrue(idleUntil { pager().visibility == View.VISIBLE })
        assertEquals(listOf("Users", "Sounds", "Hashtags"), (0..2).map { detail.findViewById<TabLayout>(R.id.mainTabs).getTabAt(it)!!.text.toString() })

        // Selects the page and idles for 200 ms. It then takes the fragment through the adapter
        // and lays its list out at 1080 by 4000 so view holders exist.
        fun page(index: Int): RecyclerView {
            pager().currentItem = index
            idleUntil(200)
            val list = pager().adapter!!.instantiateItem(pager(), index) as androidx.fragment.app.Fragment
            return list.requireView().findViewById<RecyclerView>(R.id.rcTrend).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        }
        fun text(item: View, id: Int) = item.findViewById<TextView>(id).text.toString()

        val users = page(0)
        assertEquals(2, users.adapter!!.itemCount)
        // Fan counts are shortened with a comma decimal and a suffix, for example 1,5M and 48,2B.
        assertEquals(listOf("1,5M", "48,2B"), (0..1).map { text(users.findViewHolderForAdapterPosition(it)!!.itemView, R.id.tvFans) })

        val tags = page(2)
        assertEquals(4, tags.adapter!!.itemCount)
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a tag puts it on the clipboard, with its leading #, and confirms with
        // trend_copied.
        assertEquals("#cats", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.trend_copied), ShadowToast.getTextOfLatestToast())

        // A sound downloads as description-title_.mp3 and, once done, stays marked as downloaded
        val sounds = page(1)
        assertEquals(3, sounds.adapter!!.itemCount) // the original sound, with no music id, among them
        val sound = sounds.findViewHolderForAdapterPosition(1)!!.itemView
        sound.findViewById<View>(R.id.btnDownload).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertTrue(idleUntil { downloads.requestCount == 1 })
        // The name is the sound's description, 1 videos, then a hyphen, the title Sunday Morning
        // and a trailing underscore before .mp3.
        assertEquals("1 videos-Sunday Morning_.mp3", shadowOf(downloads.getRequest(0)).destination.lastPathSegment)
        // It went after the interstitial, and only once: a later closed interstitial starts nothing
        assertTrue(idleUntil { runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() } != null })
        AdsManager.instance.skipInterstitial()
        idleUntil(200)
        assertEquals(1, downloads.requestCount)
        // Id 0 is the first and only request. Completing it records the sound's music id in Paper.
        detail.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        idleUntil(100)
        assertEquals(listOf("6810000000000000002"), Paper.book().read<List<String>>("sound"))

        // The view made again, as on return from the back stack: each entry listed once, each page's receiver once
        val root = detail.supportFragmentManager.fragments.filterIsInstance<TrendsRootFragment>().single()
        // commitNow runs the detach and the attach synchronously, destroying and rebuilding the
        // fragment's view while keeping the same fragment.
        detail.supportFragmentManager.beginTransaction().detach(root).commitNow()
        detail.supportFragmentManager.beginTransaction().attach(root).commitNow()
        assertTrue(idleUntil { pager().visibility == View.VISIBLE })
        assertEquals(2, page(0).adapter!!.itemCount)
        // Three receivers, one per page, shows that the rebuilt view did not register them a
        // second time.
        assertEquals(3, downloadReceivers())

        // Created again by the system, e.g. on rotation, the screen lists the trends anew
        screen.recreate()
        assertTrue(idleUntil { screen.get().findViewById<ViewPager>(R.id.mainViewPager).visibility == View.VISIBLE })
    }
}
