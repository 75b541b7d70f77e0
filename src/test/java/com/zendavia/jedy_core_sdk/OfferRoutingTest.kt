/*
 * Launches the app from its splash on a first day with the Play Store installed. The next activity
 * started must be the offer page, flagged both as a first launch and as coming from the splash,
 * and the splash must finish.
 */
package com.zendavia.jedy_core_sdk

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.installPlayStore
import testing.launchApp
import testing.nextStartedActivity

@RunWith(RobolectricTestRunner::class)
class OfferRoutingTest {

    // OFFER_INTERSTITIAL (the bundled mode) on the first day: the offer page, as a first offer
    @Test
    fun onTheFirstDayTheSplashOpensTheOfferPage() {
        installPlayStore()
        val splash = launchApp()
        val offer = nextStartedActivity()
        assertEquals(OfferPageActivity::class.java.name, offer?.component?.className)
        // The extra keys are the activity's class name plus a suffix; the default false makes a
        // missing extra fail the check.
        assertTrue(offer!!.getBooleanExtra(OfferPageActivity::class.java.name + ".ARG_FIRST_LAUNCH", false))
        assertTrue(offer.getBooleanExtra(OfferPageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN", false))
        assertTrue(splash.isFinishing)
    }
}
