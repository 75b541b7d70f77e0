/*
 * Collector that republishes every purchase status state it receives, unchanged and in arrival
 * order, to the manager's _purchaseStatus.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import billing.PurchaseStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseStatusEmitter<T>(
    private val manager: InAppPurchaseManager
) : FlowCollector<UiState<PurchaseStatus>> {

    override suspend fun emit(value: UiState<PurchaseStatus>) {
        manager._purchaseStatus.emit(value)
    }
}
