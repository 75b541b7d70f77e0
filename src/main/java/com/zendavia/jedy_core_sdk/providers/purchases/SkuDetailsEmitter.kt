/*
 * Lets a SKU details flow be collected straight into the manager's _skuDetails, re-emitting each
 * state unchanged.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class SkuDetailsEmitter(
    private val self : InAppPurchaseManager): FlowCollector<UiState<SkuDetails>> {
    override suspend fun emit(value: UiState<SkuDetails>) {
        self._skuDetails.emit(value)
    }
}
