/*
 * Collector adapter that casts each incoming value to PurchaseStatus and forwards it downstream
 * wrapped in SuccessState.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import billing.PurchaseStatus
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusMappedCollector<T>(
    private val downstream: FlowCollector<UiState<PurchaseStatus>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a PurchaseStatus makes the cast throw, which ends collection.
        downstream.emit(UiState.SuccessState(value as PurchaseStatus))
    }
}
