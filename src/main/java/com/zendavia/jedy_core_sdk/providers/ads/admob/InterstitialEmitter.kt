/*
 * Final collector of the interstitial pipeline: it forwards every UiState it receives into the
 * provider's _interstitialAd flow.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class InterstitialEmitter(private val provider: AdMobAdProvider) : FlowCollector<UiState<InterstitialAd>> {
    override suspend fun emit(value: UiState<InterstitialAd>) {
        provider._interstitialAd.emit(value)
    }
}
