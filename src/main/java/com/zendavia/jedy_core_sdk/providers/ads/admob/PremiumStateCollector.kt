/*
 * Reacts to user tier updates: a PREMIUM tier detaches the ad lifecycle observer from the owner
 * and cancels the given scope.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.LifecycleOwner
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class PremiumStateCollector(
    private val owner: LifecycleOwner,
    private val observer: AdViewLifecycleObserver,
    private val scope: CoroutineScope,
) : FlowCollector<UserTier> {
    override suspend fun emit(value: UserTier) {
        handlePremiumState(value)
    }

    suspend fun handlePremiumState(value: UserTier) {
        if (value == UserTier.PREMIUM) {
            // After removal, owner lifecycle events no longer resume, pause or destroy the AdView
            // through this observer.
            owner.lifecycle.removeObserver(observer)
            scope.cancel()
        }
    }
}
