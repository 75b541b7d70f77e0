/*
 * Combines the subscription and one-time product detail flows into one offer state. Every value
 * goes to an OfferPageCollector, along with the result callback, the router, the activity, the
 * skip flag and the calling scope.
 */
package com.zendavia.jedy_core_sdk

import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class ShowOfferPageLambda(
    private val onResult: suspend (Boolean) -> Unit,
    private val router: Router,
    private val activity: AppCompatActivity,
    private val skipInterstitial: Boolean
) {

    /**
     * As an extension on CoroutineScope, this can only be called inside a scope, and that scope
     * hosts the stateIn sharing.
     */
    suspend operator fun CoroutineScope.invoke() {
        // The combined state is shared in this scope; collecting it never completes
        InAppPurchaseManager.getSkuDetailsFlow().combine(
            InAppPurchaseManager.getSkuOneTimeDetailsFlow(),
            OfferStateCombiner()
        ).stateIn(this).collect(
            OfferPageCollector(
                onResult,
                router,
                activity,
                skipInterstitial,
                this
            )
        )
    }
}
