/*
 * Produces a single SKU details value. It picks the one-time or the default SKU from the data
 * source manager, chooses a SKU type, queries the billing details and emits the result, which may
 * be null.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun InAppPurchaseManager.skuDetailsFlowSource(
    isOneTime: Boolean,
    collector: FlowCollector<SkuDetails?>,
){
    val sku = if (isOneTime) {
        dataSourceManager.getOneTimeDefaultSku()
    } else {
        dataSourceManager.getDefaultSku()
    }

    // An empty SKU throws before any query or emit, so the collector receives nothing.
    if (sku.isEmpty()) {
        throw IllegalStateException("SKU is not set, skipping...")
    }

    // A one-time request, or any SKU matching ONE_TIME_PURCHASE_IDENTIFIER, is queried as INAPP.
    // All other SKUs are queried as SUBS.
    val skuType = if (isOneTime || InAppPurchaseManager.ONE_TIME_PURCHASE_IDENTIFIER.containsMatchIn(sku)) {
        BillingClient.SkuType.INAPP
    } else {
        BillingClient.SkuType.SUBS
    }

    val skuDetails = querySkuDetails(sku, skuType)
    collector.emit(skuDetails)
}
