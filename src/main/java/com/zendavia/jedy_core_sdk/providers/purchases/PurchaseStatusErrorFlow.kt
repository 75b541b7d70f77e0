/*
 * Turns a failure cause into a single ErrorState emission on the given purchase status collector,
 * and returns once that emission is accepted.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import billing.PurchaseStatus
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusErrorFlow {

    suspend operator fun invoke(
        flowCollector: FlowCollector<UiState<PurchaseStatus>>,
        cause: Throwable
    ) {
        flowCollector.emit(UiState.ErrorState(cause))
    }

}
