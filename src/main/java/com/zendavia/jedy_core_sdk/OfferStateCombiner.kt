/*
 * Puts the two product states into one pair, in the shape a two-flow combine transform takes.
 */
package com.zendavia.jedy_core_sdk

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState

/**
 * Pairs the subscription (offer page) and one-time (interpage) product states.
 */
internal class OfferStateCombiner :
    suspend (UiState<SkuDetails>, UiState<SkuDetails>) -> Pair<UiState<SkuDetails>, UiState<SkuDetails>> {
    /**
     * Argument order is kept: OfferPageCollector reads first as the offer product and second as
     * the interpage product.
     */
    override suspend fun invoke(offerState: UiState<SkuDetails>, interpageState: UiState<SkuDetails>) =
        Pair(offerState, interpageState)
}
