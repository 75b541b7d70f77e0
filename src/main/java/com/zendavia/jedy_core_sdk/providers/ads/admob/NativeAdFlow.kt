/*
 * Maps an upstream flow of NativeAd into a flow of UiState. Each time it is collected, it collects
 * upstream through NativeAdMapCollector.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NativeAdFlow(private val upstream: Flow<NativeAd>) : Flow<UiState<NativeAd>> {
    override suspend fun collect(collector: FlowCollector<UiState<NativeAd>>) {
        upstream.collect(NativeAdMapCollector(collector))
    }
}
