/*
 * Turns a failure cause into a single ErrorState emission on the given SKU detail collector, and
 * returns once that emission has been accepted.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class FullPriceSkuDetailsErrorFlow {

    suspend operator fun invoke(
        flowCollector: FlowCollector<UiState<SkuDetails>>,
        cause: Throwable
    ) {
        flowCollector.emit(UiState.ErrorState(cause))
    }

}
