/*
 * Points default_sku at a product the billing client cannot find, so the first product load ends
 * in ErrorState. The app is then brought to the foreground and a new load is expected. Collecting
 * the flow records every state it emits, so a retry shows up as a second, distinct ErrorState.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.remoteConfig
import testing.startProcessLifecycle
import testing.startScreen

@RunWith(RobolectricTestRunner::class)
class BillingRetryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("default_sku" to "no_such_product")
    }

    @Test
    fun aFailedLoadIsRetriedWhenTheAppComesToTheForeground() {
        val products = InAppPurchaseManager.getSkuDetailsFlow()
        assertTrue(idleUntil { products.value is UiState.ErrorState })
        // Only the product load fails; the purchase status still succeeds.
        assertTrue(InAppPurchaseManager.getPurchaseStatusFlow().value is UiState.SuccessState)

        val seen = mutableListOf<UiState<*>>()
        // GlobalScope keeps collecting after the test body moves on; the idle below lets it
        // receive the current value first.
        GlobalScope.launch { products.collect { seen += it } }
        idleUntil(200)
        // A started process lifecycle and a started screen together bring the app to the
        // foreground, which is when the load is retried.
        startProcessLifecycle()
        startScreen()
        // A second failure, another instance than the first, comes from a new load
        assertTrue(idleUntil { seen.filterIsInstance<UiState.ErrorState>().distinct().size == 2 })
    }
}
