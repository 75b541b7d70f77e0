/*
 * Collector adapter that casts each incoming value to SkuDetails and forwards it downstream
 * wrapped in SuccessState.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class SkuDetailsMappedCollector<T>(
    private val downstream: FlowCollector<UiState<SkuDetails>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a SkuDetails makes the cast throw, which ends collection.
        downstream.emit(UiState.SuccessState(value as SkuDetails))
    }
}
