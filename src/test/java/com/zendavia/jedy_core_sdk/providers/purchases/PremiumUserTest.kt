/*
 * Grants the weekly subscription before the class runs, then checks what premium turns off. The
 * purchase status must become PURCHASED and the tier PREMIUM. A banner AdView must stay empty and
 * gone, and even a forced interstitial is refused.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import android.view.View
import billing.PurchaseStatus
import com.android.billingclient.api.BillingClient
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.Router
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.startScreen

@RunWith(RobolectricTestRunner::class)
class PremiumUserTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun ownsTheSubscription() = BillingClient.grantPurchase("premium_weekly")
    }

    @Test
    fun aPurchaseMakesThePremiumTierWhichGetsNoAds() {
        assertTrue(idleUntil { InAppPurchaseManager.getPurchaseStatusFlow().value.getDataOrNull() == PurchaseStatus.PURCHASED })
        // The tier follows the purchase status, so it is polled on its own after the status.
        assertTrue(idleUntil { runBlocking { SdkFacade.getUserTierFlow().first() } == UserTier.PREMIUM })

        val screen = startScreen()
        val banner = AdView(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.banner_size, "admob_banner").build())
        // A fixed wait instead of polling, because the expected outcome is that nothing is added,
        // and a poll for that would pass at once.
        idleUntil(500)
        assertEquals(0, banner.childCount)
        assertEquals(View.GONE, banner.visibility)
        // Premium overrides the force flag, the same flag that gets past the time cap in the gate
        // test.
        assertFalse(runBlocking { Router.getInstance(screen).isInterstitialAllowed(true) })
    }
}
