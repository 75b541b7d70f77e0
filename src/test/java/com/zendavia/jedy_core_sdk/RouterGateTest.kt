/*
 * Checks the router's interstitial gate and its excluded-screen test on one resumed screen, with
 * remote config capping interstitials at 30. isInterstitialAllowed takes a force flag. A pending
 * skip refuses the next check whatever the flag, and the time cap applies only when the check is
 * not forced. isOnExcludedScreen looks at what covers the screen. The body runs in runBlocking
 * because the gate's calls suspend.
 */
package com.zendavia.jedy_core_sdk

import app.datasource.DataSourceImpl
import com.google.android.gms.ads.AdActivity
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import testing.idleUntil
import testing.remoteConfig
import testing.screenController

@RunWith(RobolectricTestRunner::class)
class RouterGateTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("interstitial_capping" to 30)
    }

    @Test
    fun theInterstitialGate() = runBlocking {
        val controller = screenController()
        val screen = controller.get()
        idleUntil(200)
        val router = Router.getInstance(screen)
        val settings = DataSourceImpl.getInstance()

        // The skip flag is consumed by the next check
        router.skipNextInterstitial()
        // Even forced, the first check after skipNextInterstitial is refused.
        assertFalse(router.isInterstitialAllowed(true))
        // The skip was used up, so the next check passes.
        assertTrue(router.isInterstitialAllowed(false))

        // 30 minutes between interstitials, unless forced
        settings.setInterstitialLastTimeShown(LocalDateTime.now().minusMinutes(29))
        // 29 minutes since the last show is inside the 30-minute cap.
        assertFalse(router.isInterstitialAllowed(false))
        assertTrue(router.isInterstitialAllowed(true))
        settings.setInterstitialLastTimeShown(LocalDateTime.now().minusMinutes(31))
        // 31 minutes is past the cap, so the check passes unforced.
        assertTrue(router.isInterstitialAllowed(false))

        // Never over an ad, an offer page or a rate dialog
        assertFalse(router.isOnExcludedScreen(screen))
        RateUsDialogFragment.show(screen, null)
        // The dialog is added asynchronously, so the check is polled.
        assertTrue(idleUntil { router.isOnExcludedScreen(screen) })
        // Still after the screen pauses and resumes: the dialog resumes after it
        controller.pause().resume()
        assertTrue(router.isOnExcludedScreen(screen))
        Robolectric.buildActivity(AdActivity::class.java).setup()
        // With an ad activity built on top, the screen still counts as excluded.
        assertTrue(router.isOnExcludedScreen(screen))
    }
}
