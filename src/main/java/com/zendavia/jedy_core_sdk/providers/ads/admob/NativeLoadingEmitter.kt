/*
 * Emits UiState.LoadingState as the first value each time the native-ad pipeline is collected.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class NativeLoadingEmitter {
    suspend operator fun invoke(collector: FlowCollector<UiState<NativeAd>>) {
        collector.emit(UiState.LoadingState)
    }
}
