/*
 * Drives the home screen under Robolectric through the back-press exit flow. The app is launched,
 * the home activity is built from the intent it starts, and the banner ad must have loaded before
 * back is pressed. The exit dialog is then found by its fragment tag, its native ad is checked,
 * and its close button must finish the activity.
 */
package com.zendavia.jedy_core_sdk

import android.widget.TextView
import base.project.ui.MainActivity
import com.google.android.ads.nativetemplates.TemplateView
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import app.ads.AdsManager
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.launchApp
import testing.nextStartedActivity
import testing.remoteConfig

@RunWith(RobolectricTestRunner::class)
class ExitDialogTest {

    /**
     * Sets remote config once for the class before any test runs, with showRateMeDialog turned
     * off.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("showRateMeDialog" to false)
    }

    // exit_dialog_mode BANNER: back on the home screen shows the exit dialog with its ad; exit leaves
    @Test
    fun backOnTheHomeScreenShowsTheExitDialog() {
        launchApp()
        val home = Robolectric.buildActivity(MainActivity::class.java, nextStartedActivity()).setup().get()
        assertTrue(idleUntil { AdsManager.instance.observeBannerState().value is UiState.SuccessState })
        idleUntil(300)

        home.onBackPressed()
        // The tag is the fragment's class name plus .TAG, the same form the other dialog tests
        // look up.
        val tag = ExitDialogFragment::class.java.name + ".TAG"
        assertTrue(idleUntil { home.supportFragmentManager.findFragmentByTag(tag) != null })
        val dialog = home.supportFragmentManager.findFragmentByTag(tag) as ExitDialogFragment
        val banner = dialog.binding.zendaviaDialogExitBanner
        // Polls until the dialog's banner container holds a template whose text reads Ad.
        assertTrue(idleUntil { (banner.getChildAt(0) as? TemplateView)?.let { (it as TextView).text == "Ad" } == true })
        // Showing the dialog alone must not finish the screen; only the close button below does.
        assertTrue(!home.isFinishing)

        dialog.binding.zendaviaDialogExitCloseBtn.performClick()
        assertTrue(home.isFinishing)
    }
}
