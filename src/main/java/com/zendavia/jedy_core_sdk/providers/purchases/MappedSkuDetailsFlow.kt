/*
 * Flow adapter that turns a plain SkuDetails flow into a UiState flow by routing each value
 * through a MappedSkuDetailsCollector.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps every full-price SkuDetails from upstream in a success state.
class MappedSkuDetailsFlow(private val upstream: Flow<SkuDetails>) :
    Flow<UiState<SkuDetails>> {

    /**
     * Each call collects upstream again, and upstream exceptions propagate as thrown errors rather
     * than becoming ErrorState.
     */
    override suspend fun collect(collector: FlowCollector<UiState<SkuDetails>>) {
        upstream.collect(MappedSkuDetailsCollector(collector))
    }
}
