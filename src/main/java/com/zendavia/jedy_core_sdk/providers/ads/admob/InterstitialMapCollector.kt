/*
 * Wraps each raw InterstitialAd from upstream in UiState.SuccessState for the downstream
 * collector. It never produces loading or error states itself.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class InterstitialMapCollector(private val collector: FlowCollector<UiState<InterstitialAd>>) : FlowCollector<InterstitialAd> {
    override suspend fun emit(value: InterstitialAd) {
        collector.emit(UiState.SuccessState(value))
    }
}
