/*
 * Collector that republishes every SKU detail state it receives, unchanged and in arrival order,
 * to the manager's _skuFullPriceDetails.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FullPriceSkuDetailsEmitter<T>(
    private val manager: InAppPurchaseManager
) : FlowCollector<UiState<SkuDetails>> {

    override suspend fun emit(value: UiState<SkuDetails>) {
        manager._skuFullPriceDetails.emit(value)
    }
}
