/*
 * Drains an upstream flow of purchase status states into the manager's _purchaseStatus, passing
 * each state through unchanged by way of a PurchaseStatusEmitter.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.UiState
import billing.PurchaseStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectPurchaseStatus(
    private val upstream: Flow<UiState<PurchaseStatus>>,
    private val manager: InAppPurchaseManager
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // This call returns only when upstream completes, and an upstream exception reaches the
        // caller.
        upstream.collect(
            PurchaseStatusEmitter<UiState<PurchaseStatus>>(manager)
        )
    }

}
