/*
 * Passes a single purchase update to handlePurchase and returns the status it produces.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import billing.PurchaseStatus
import com.android.billingclient.api.Purchase

internal suspend fun InAppPurchaseManager.purchaseUpdateHandler(purchase: Purchase): PurchaseStatus {
    return handlePurchase(purchase)
}
