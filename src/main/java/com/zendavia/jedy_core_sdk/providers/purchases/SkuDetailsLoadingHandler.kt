package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

/** Emits the loading state before the SKU details are queried. */
internal suspend fun InAppPurchaseManager.skuDetailsLoadingHandler(
    collector: FlowCollector<UiState<SkuDetails>>,
) {
    // Takes no cause and always emits LoadingState.
    collector.emit(UiState.LoadingState)
}
