/*
 * Emits the loading UI state to the interstitial collector; its shape fits a flow onStart handler.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCoroutine {

    suspend operator fun invoke(collector: FlowCollector<UiState<InterstitialAd>>) {
        collector.emit(UiState.LoadingState)
    }

}
