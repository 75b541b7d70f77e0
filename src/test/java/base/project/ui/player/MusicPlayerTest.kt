/*
 * Checks the player screen in music mode. A song file is registered with the media shadow as a
 * 60-second track, and the screen is opened on it with isMusic true. The private musicPlayer field
 * is read by reflection to check looping playback, pause and play through the buttons, and its
 * release when the screen pauses and stops.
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
import app.tiktok.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MusicPlayerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val folder get() = downloadFolder()

    // Music plays looped; Pause and Play switch the player and the buttons; the player stops with the screen
    @Test
    fun musicPlaysAndPausesAndStopsWithTheScreen() {
        val song = File(folder, "song.mp3").apply { writeText("song") }
        // The shadow player needs media info for this data source, here 60000 ms long with no
        // preparation delay, before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song.absolutePath)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val controller = playerScreen(song, true)
        val screen = controller.get()
        idleUntil(100)
        assertEquals("song.mp3", screen.findViewById<TextView>(R.id.tvMusicName).text.toString())
        // musicPlayer is private, so it is read by reflection. The same Field is read again after
        // the screen stops.
        val field = VideoPlayerActivity::class.java.getDeclaredField("musicPlayer").apply { isAccessible = true }
        val mediaPlayer = field.get(screen) as MediaPlayer
        assertTrue(mediaPlayer.isPlaying && mediaPlayer.isLooping)

        screen.findViewById<View>(R.id.btn_pause).performClick()
        assertFalse(mediaPlayer.isPlaying)
        // Pausing shows the Play button in place of Pause.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnPlay).visibility)
        screen.findViewById<View>(R.id.btnPlay).performClick()
        assertTrue(mediaPlayer.isPlaying)

        controller.pause().stop()
        // After pause and stop the field is null, so the screen lets go of its player when it
        // stops.
        assertEquals(null, field.get(screen))
    }
}
