/*
 * Catch handler for native-ad loading. It emits an ErrorState that carries the cause, and logs the
 * failure only after that emit returns.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class NativeErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<UiState<NativeAd>>, cause: Throwable) {
        collector.emit(UiState.ErrorState(cause))
        Log.e("AdMobProvider", "Failed to load native ad: $cause")
    }
}
