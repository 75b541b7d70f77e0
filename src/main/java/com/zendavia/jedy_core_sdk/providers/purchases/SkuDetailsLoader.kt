/*
 * Collects a SKU details flow until it completes, republishing every state into _skuDetails
 * through SkuDetailsEmitter.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.Flow

internal suspend fun InAppPurchaseManager.skuDetailsFlowCollector(flow: Flow<UiState<SkuDetails>>){
    flow.collect(SkuDetailsEmitter(this))
}
