/*
 * Checks how the home screen's link input is filled and emptied. Three sources are covered: a
 * shared text intent delivered through newIntent with a pause and resume, the clear button, and
 * the paste button reading the clipboard. The steps run in order on one activity, since the second
 * share depends on the first one having been handled.
 */
package base.project.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import base.project.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.homeController
import testing.idleUntil
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class HomeInputTest {

    // A link shared to the app fills the input once; paste takes the clipboard; clear empties it
    @Test
    fun sharedPastedAndClearedLinks() {
        val controller = homeController()
        val home: MainActivity = controller.get()
        val input = home.findViewById<EditText>(R.id.inputUrl)
        val link = "https://www.tiktok.com/@dogchef/video/7310000000000000002"
        // Delivers the link as a new ACTION_SEND intent and cycles pause and resume, so the screen
        // resumes with that intent. It then idles for 100 ms.
        fun share() {
            controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)).pause().resume()
            idleUntil(100)
        }
        share()
        assertEquals(link, input.text.toString())
        // Clear is only visible while the input holds text. After clearing, it goes back to GONE.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnClear).visibility)

        home.findViewById<View>(R.id.btnClear).performClick()
        assertEquals("", input.text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.btnClear).visibility)
        share() // the same link again: already handled
        assertEquals("", input.text.toString())

        val clipboard = home.getSystemService(ClipboardManager::class.java)
        // The clipboard holds a short link, and paste copies it into the input unchanged.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vm.tiktok.com/ZS8dog02/"))
        home.findViewById<View>(R.id.relativePasteLink).performClick()
        assertEquals("https://vm.tiktok.com/ZS8dog02/", input.text.toString())
    }
}
