/*
 * Wraps each NativeAd from upstream in UiState.SuccessState before passing it to the downstream
 * collector.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class NativeAdMapCollector(private val collector: FlowCollector<UiState<NativeAd>>) : FlowCollector<NativeAd> {
    override suspend fun emit(value: NativeAd) {
        collector.emit(UiState.SuccessState(value))
    }
}
