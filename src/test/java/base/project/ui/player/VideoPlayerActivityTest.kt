/*
 * Checks the player screen in video mode. A clip in the download folder is opened with isMusic
 * false, and the VideoView receives its path and starts. The prepared callback, fired by hand with
 * a fresh MediaPlayer, turns on looping. Sharing waits for the SDK's success state, goes through
 * the interstitial and sends a chooser whose stream is a FileProvider content URI. Skipping a
 * later interstitial must not share again.
 */
package base.project.ui.player

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import app.ads.AdsManager
import app.tiktok.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import testing.downloadFolder
import testing.idleUntil
import testing.playerScreen
import testing.nextStartedActivity
import testing.startProcessLifecycle
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val folder get() = downloadFolder()

    // A video plays in the VideoView and loops; sharing, after the interstitial, sends it through the FileProvider
    @Test
    fun aVideoPlaysLoopedAndIsSharedAfterTheInterstitial() {
        startProcessLifecycle()
        val video = File(folder, "clip.mp4").apply { writeText("clip") }
        // On a device the public Download folder is inside external storage; make Robolectric agree
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(folder.parentFile!!.parentFile!!.toPath())
        AppPreferences(app).putBoolean("adsIsActive", true)
        // What the app asks for on API 35
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // false is the isMusic argument, so the screen shows the VideoView rather than the music
        // controls.
        val screen = playerScreen(video, false).get()
        val view = screen.findViewById<VideoView>(R.id.videoPlayerView)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(video.absolutePath, shadowOf(view).videoPath)
        assertEquals(ShadowVideoView.START, shadowOf(view).currentVideoState)
        val mediaPlayer = MediaPlayer()
        // The test calls the listener the screen registered, as finished preparation would, and
        // the screen sets looping on the player it is handed.
        shadowOf(view).onPreparedListener.onPrepared(mediaPlayer)
        assertTrue(mediaPlayer.isLooping)

        assertTrue(idleUntil { com.zendavia.jedy_core_sdk.SdkFacade.observeUiState().value is com.zendavia.jedy_core_sdk.data.models.UiState.SuccessState })
        screen.findViewById<View>(R.id.btnShare).performClick()
        val chooser = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI is built from the package's fileprovider authority, the downloads path name and
        // the bare file name.
        assertEquals("content://${app.packageName}.fileprovider/downloads/clip.mp4", uri.toString())
        // Shared once: a later closed interstitial shares nothing again
        AdsManager.instance.skipInterstitial()
        assertNull(nextStartedActivity(300))
    }
}
