/*
 * Inflates the home fragment's layout through its generated binding. It checks the URL field's
 * hint, that the clear button starts hidden, and that the binding's webView is the view with that
 * id.
 */
package base.project.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

@RunWith(RobolectricTestRunner::class)
class FragmentHomeBindingTest {

    @Test
    fun inflatesTheAppLayoutThroughItsBinding() {
        // Wraps the application in AppTheme so the layout's themed widgets can inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = FragmentHomeBinding.inflate(LayoutInflater.from(context))
        assertEquals(context.getString(R.string.paste_link_hint), binding.inputUrl.hint.toString())
        assertEquals(View.GONE, binding.btnClear.visibility)
        assertEquals(binding.webView, binding.root.findViewById(R.id.webView))
    }
}
