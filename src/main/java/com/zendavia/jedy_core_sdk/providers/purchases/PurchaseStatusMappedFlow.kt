/*
 * Flow adapter that turns a plain PurchaseStatus flow into a UiState flow by routing each value
 * through a PurchaseStatusMappedCollector.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import billing.PurchaseStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps every purchase status from upstream in a success state.
class PurchaseStatusMappedFlow(private val upstream: Flow<PurchaseStatus>) :
    Flow<UiState<PurchaseStatus>> {

    /**
     * Each call collects upstream again, and upstream exceptions propagate as thrown errors rather
     * than becoming ErrorState.
     */
    override suspend fun collect(collector: FlowCollector<UiState<PurchaseStatus>>) {
        upstream.collect(PurchaseStatusMappedCollector(collector))
    }
}
