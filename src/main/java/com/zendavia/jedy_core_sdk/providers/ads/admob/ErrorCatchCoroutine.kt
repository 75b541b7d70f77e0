/*
 * Turns a failure in the interstitial flow into an error UI state sent downstream, then logs the
 * cause; its shape fits a flow catch handler.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class ErrorCatchCoroutine {

    suspend operator fun invoke(collector: FlowCollector<UiState<InterstitialAd>>, cause: Throwable) {
        collector.emit(UiState.ErrorState(cause))
        Log.e("AdMobProvider", "Failed to load Interstitial: $cause")
    }
}
