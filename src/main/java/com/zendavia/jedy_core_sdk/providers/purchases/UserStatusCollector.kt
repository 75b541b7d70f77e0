/*
 * Saves the user's tier from purchase status states. A successful PURCHASED status saves PREMIUM,
 * and any other successful status saves FREE.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import billing.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.flow.FlowCollector

internal class UserStatusCollector(
    private val self: InAppPurchaseManager
) : FlowCollector<UiState<PurchaseStatus>>{
    override suspend fun emit(value: UiState<PurchaseStatus>) {
        // Non-success states are ignored, so the stored tier stays as it was until a success state
        // arrives.
        if (value is UiState.SuccessState) {
            self.dataSourceManager.saveUserTier(
                if (value.data == PurchaseStatus.PURCHASED) {
                    UserTier.PREMIUM
                } else {
                    UserTier.FREE
                }
            )
        }
    }
}
