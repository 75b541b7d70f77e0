package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

/** Turns a failure of the SKU details flow into an error state. */
internal suspend fun InAppPurchaseManager.skuDetailsCompletionHandler(
    collector: FlowCollector<UiState<SkuDetails>>,
    cause: Throwable,
) {
    // The cause is wrapped unchanged, so collectors see the original exception type and message.
    val error = UiState.ErrorState(cause)
    collector.emit(error)
}
