/*
 * Turns an upstream flow of loaded interstitial ads into a flow of UiState by collecting upstream
 * through InterstitialMapCollector whenever this flow is collected.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InterstitialFlow(private val upstream: Flow<InterstitialAd>) : Flow<UiState<InterstitialAd>> {
    override suspend fun collect(collector: FlowCollector<UiState<InterstitialAd>>) {
        upstream.collect(InterstitialMapCollector(collector))
    }
}
