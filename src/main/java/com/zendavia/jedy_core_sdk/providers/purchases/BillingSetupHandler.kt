/*
 * Handles the billing client's setup result. On OK it loads the purchase status, then the SKU
 * details (false, then true), with the full-price details between them. On any other code it
 * pushes an error state into the purchase status flow and both SKU detail flows.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.zendavia.jedy_core_sdk.data.models.UiState

internal suspend fun InAppPurchaseManager.billingSetupHandler(
    billingResult: BillingResult,
) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        loadPurchaseStatus()
        loadSkuDetails(false)
        loadFullPriceSkuDetails()
        loadSkuDetails(true)
    } else {
        // Both SKU detail flows get this one error instance, while the purchase status gets its
        // own instance with the same message.
        val error = UiState.ErrorState(IllegalStateException("Play Services are not available"))
        _purchaseStatus.emit(UiState.ErrorState(IllegalStateException("Play Services are not available")))
        _skuDetails.emit(error)
        _skuOneTimeDetails.emit(error)
    }
}
