/*
 * Drains an upstream flow of SKU detail states into the manager's _skuFullPriceDetails, passing
 * each state through unchanged by way of a FullPriceSkuDetailsEmitter.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectFullPriceSkuDetails(
    private val upstream: Flow<UiState<SkuDetails>>,
    private val manager: InAppPurchaseManager
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // This call returns only when upstream completes, and an upstream exception reaches the
        // caller.
        upstream.collect(
            FullPriceSkuDetailsEmitter<UiState<SkuDetails>>(manager)
        )
    }

}
