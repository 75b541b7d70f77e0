/*
 * Grants the one-time product in the PENDING purchase state before the class runs, then waits
 * until InAppPurchaseManager reports PurchaseStatus.PENDING. It opens the offer page and checks
 * that the purchase button is hidden while a progress bar shows.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import billing.PurchaseStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class PendingPurchaseTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun paymentPending() = BillingClient.grantPurchase("premium_onetime", Purchase.PurchaseState.PENDING)
    }

    @Test
    fun aPendingPaymentShowsTheSpinnerInsteadOfThePurchaseButton() {
        assertTrue(idleUntil { InAppPurchaseManager.getPurchaseStatusFlow().value.getDataOrNull() == PurchaseStatus.PENDING })
        // The same positional boolean flags as the first offer page in the offer page test.
        val intent = OfferPageActivity.createIntent(RuntimeEnvironment.getApplication(), true, false, false)
        val page = Robolectric.buildActivity(OfferPageActivity::class.java, intent).setup().get()
        // Polled because the page applies the purchase status after its views are set up.
        assertTrue(idleUntil { page.findViewById<ProgressBar>(R.id.offer_page_purchase_btn_pb)?.visibility == View.VISIBLE })
        // INVISIBLE rather than GONE, so the button keeps its place in the layout while the
        // spinner shows.
        assertEquals(View.INVISIBLE, page.findViewById<Button>(R.id.offer_page_purchase_btn).visibility)
    }
}
