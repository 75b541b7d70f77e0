/*
 * Ties an ad view's lifecycle observer to the user tier, handing each tier from SdkFacade to a
 * PremiumStateCollector while collection runs.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.LifecycleOwner
import com.zendavia.jedy_core_sdk.SdkFacade
import kotlinx.coroutines.CoroutineScope

class AdViewLifecycleCollector(
    private val owner: LifecycleOwner,
    private val observer: AdViewLifecycleObserver
) {
    suspend fun collectPremiumState(scope: CoroutineScope) {
        SdkFacade.getUserTierFlow().collect(PremiumStateCollector(owner, observer, scope))
    }
}
