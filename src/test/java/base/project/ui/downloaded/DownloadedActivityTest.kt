/*
 * Drives the downloaded-files screen from start to finish. The test seeds a public download folder
 * with two videos, a song and a text file, turns ads on with an interstitial interval of 2, grants
 * the media permissions and starts the activity. It then reads each pager page's list and taps the
 * videos to see which taps reach the player directly. It also recreates the activity, presses
 * back, and finally launches the screen again with permissions denied. Every step shares one
 * application, its preferences and the ad singleton, so the interstitial checks rely on the taps
 * that came before them.
 */
package base.project.ui.downloaded

import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdsManager
import app.datasource.DataSourceImpl
import app.tiktok.AppPreferences
import base.project.ui.player.VideoPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.aSecondLater
import testing.idleUntil
import testing.nextStartedActivity
import testing.startProcessLifecycle
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadedActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theDownloadedFilesOpenInThePlayerEverySecondTapAfterTheInterstitial() {
        val folder = Environment.getExternalStoragePublicDirectory("Download/TiktokVideos").apply { mkdirs() }
        // Each modified time is a base value plus 1000 ms times the file's index plus one, except
        // old.mp4, which keeps the base. So new.mp4 gets base+2000, song.mp3 base+3000 and
        // notes.txt base+4000, which makes old.mp4 the oldest file.
        val files = listOf("old.mp4", "new.mp4", "song.mp3", "notes.txt").mapIndexed { age, name ->
            File(folder, name).apply { writeText(name); setLastModified(1_700_000_000_000L + (if (name == "old.mp4") 0 else 1000L * (age + 1))) }
        }
        // adsIsActive turns ads on, and an interval of 2 limits the interstitial to every second
        // tap on this page, as the later assertions expect.
        AppPreferences(app).apply { putBoolean("adsIsActive", true); putInt("downloadPageInterstitialInterval", 2) }
        startProcessLifecycle()
        // Both media read permissions are granted before the activity is built, so the screen
        // lists the folder instead of asking for access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val controller = Robolectric.buildActivity(DownloadedActivity::class.java).setup()
        val screen = controller.get()
        var pager = screen.findViewById<ViewPager>(R.id.mainViewPager)
        // The pager is only shown once loading has finished, so the test waits for it before
        // reading any page.
        assertTrue(idleUntil { pager.visibility == View.VISIBLE })

        // Selects a page and lets the looper run for 200 ms. It then fetches that page's fragment
        // through the adapter and forces a measure and a 1080 by 4000 layout of its list, so view
        // holders exist for findViewHolderForAdapterPosition.
        fun list(index: Int): RecyclerView {
            pager.currentItem = index
            idleUntil(200)
            val page = pager.adapter!!.instantiateItem(pager, index) as androidx.fragment.app.Fragment
            return page.requireView().findViewById<RecyclerView>(R.id.rcDownload).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        }
        // Page 1 holds audio: only song.mp3 appears, and the .txt file is listed on neither page.
        val music = list(1)
        assertEquals(1, music.adapter!!.itemCount)
        assertEquals("song.mp3", music.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString())
        val videos = list(0)
        // Page 0 holds just the two mp4 files.
        assertEquals(2, videos.adapter!!.itemCount)

        // Newest first; the first tap opens the player at once, the second after the interstitial
        videos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rootView).performClick()
        val player = nextStartedActivity()!!
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        // Position 0 is new.mp4, files[1], because it is newer than old.mp4. isMusic false marks
        // it as a video.
        assertEquals(files[1].absolutePath, player.getStringExtra("url"))
        assertEquals(false, player.getBooleanExtra("isMusic", true))
        // After the first tap no interstitial time has been stored yet.
        assertNull(runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() })
        videos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rootView).performClick()
        assertEquals(files[0].absolutePath, nextStartedActivity()!!.getStringExtra("url"))
        // The second tap opens old.mp4, and an interstitial time is now recorded.
        assertTrue(idleUntil { runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() } != null })
        // A later closed interstitial opens nothing again
        AdsManager.instance.skipInterstitial()
        assertNull(nextStartedActivity(300))

        // Created again by the system, e.g. on rotation, the pages keep their grid and their files
        controller.recreate()
        // Recreation yields a new activity instance, so the pager must be looked up again before
        // any page is read.
        pager = controller.get().findViewById(R.id.mainViewPager)
        assertTrue(idleUntil { pager.visibility == View.VISIBLE })
        assertEquals(2, list(0).adapter!!.itemCount)

        aSecondLater()
        controller.get().findViewById<View>(R.id.btnBack).performClick()
        assertTrue(controller.get().isFinishing)

        // Without storage access there is nothing to list
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A fresh activity is built after the denial and makes its own permission request. The
        // test answers that request with -1, the platform's denied result, for every permission.
        val denied = Robolectric.buildActivity(DownloadedActivity::class.java).setup().get()
        idleUntil(100)
        val asked = shadowOf(denied).lastRequestedPermission
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.permission_required) })
    }
}
