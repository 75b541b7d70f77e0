/*
 * With app_launch_rout_mode set to 0 in remote config, the splash must show its progress bar and
 * then start the home activity without asking it to show an interstitial. It must also finish
 * itself.
 */
package com.zendavia.jedy_core_sdk

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.installPlayStore
import testing.launchApp
import testing.nextStartedActivity
import testing.remoteConfig

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("app_launch_rout_mode" to 0)
    }

    // NONE: the splash shows its progress bar and goes to the activity named by home_activity_class_name
    @Test
    fun withNoLaunchModeTheSplashGoesHome() {
        installPlayStore()
        val splash = launchApp()
        assertTrue(idleUntil { splash.findViewById<View>(R.id.zendavia_progress_bar_view) != null })
        val home = nextStartedActivity()
        assertEquals("base.project.ui.MainActivity", home?.component?.className)
        // The default true makes a missing extra fail the check, so the splash must pass false
        // explicitly.
        assertFalse(home!!.getBooleanExtra("ARG_LAUNCH_INTERSTITIAL_SHOW", true))
        // Polled, since the splash may finish only after further main-looper work.
        assertTrue(idleUntil { splash.isFinishing })
    }
}
