/*
 * Collects a one-time SKU details flow until it completes, passing each state to a
 * OneTimeSkuDetailsEmitter bound to this manager.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.Flow

internal suspend fun InAppPurchaseManager.oneTimeSkuDetailsFlowCollector(flow: Flow<UiState<SkuDetails>>) {
    flow.collect(OneTimeSkuDetailsEmitter<UiState<SkuDetails>>(this))
}
