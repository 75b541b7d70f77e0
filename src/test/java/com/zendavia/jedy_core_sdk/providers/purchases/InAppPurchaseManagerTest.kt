/*
 * With no purchase granted, waits for InAppPurchaseManager's four state flows to reach
 * SuccessState and checks their data. The purchase status must be NOT_PURCHASED. The subscription,
 * one-time and full-price flows must each carry SkuDetails for their own product and type. The
 * user tier exposed by SdkFacade stays FREE.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import billing.PurchaseStatus
import com.android.billingclient.api.BillingClient
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class InAppPurchaseManagerTest {

    @Test
    fun anUnpaidUserGetsTheStatusAndEachProductOfItsKind() {
        // Order matters: index 0 is read as the status, and the last three are destructured in
        // this order.
        val flows = listOf(
            InAppPurchaseManager.getPurchaseStatusFlow(),
            InAppPurchaseManager.getSkuDetailsFlow(),
            InAppPurchaseManager.getSkuOneTimeDetailsFlow(),
            InAppPurchaseManager.getSkuFullPriceDetailsFlow(),
        )
        assertTrue(idleUntil { flows.all { it.value is UiState.SuccessState } })
        assertEquals(PurchaseStatus.NOT_PURCHASED, flows[0].value.getDataOrNull())
        val (subscription, oneTime, fullPrice) = flows.drop(1).map { it.value.getDataOrNull() as com.android.billingclient.api.SkuDetails }
        assertEquals("premium_weekly" to BillingClient.SkuType.SUBS, subscription.sku to subscription.type)
        // P1W is the ISO-8601 period of one week.
        assertEquals("P1W", subscription.subscriptionPeriod)
        assertEquals("premium_onetime" to BillingClient.SkuType.INAPP, oneTime.sku to oneTime.type)
        // The full-price product is checked by its price, the value the one-time offer page shows
        // as its reference price.
        assertEquals("premium_full_price" to "$29.99", fullPrice.sku to fullPrice.price)
        assertEquals(UserTier.FREE, runBlocking { SdkFacade.getUserTierFlow().first() })
    }
}
