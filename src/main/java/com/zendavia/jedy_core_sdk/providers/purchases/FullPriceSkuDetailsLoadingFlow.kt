/*
 * Emits exactly one LoadingState into the given SKU detail collector, and returns once that
 * collector has accepted it.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class FullPriceSkuDetailsLoadingFlow {

    suspend operator fun invoke(
        flowCollector: FlowCollector<UiState<SkuDetails>>
    ) {
        flowCollector.emit(UiState.LoadingState)
    }

}
