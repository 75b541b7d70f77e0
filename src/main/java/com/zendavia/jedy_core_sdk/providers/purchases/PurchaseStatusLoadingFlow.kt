/*
 * Emits exactly one LoadingState into the given purchase status collector, and returns once that
 * collector accepts it.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import billing.PurchaseStatus
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusLoadingFlow {

    suspend operator fun invoke(
        flowCollector: FlowCollector<UiState<PurchaseStatus>>
    ) {
        flowCollector.emit(UiState.LoadingState)
    }

}
