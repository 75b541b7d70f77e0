/*
 * Final collector of the native-ad pipeline: it forwards every UiState it receives into the
 * provider's _nativeAd flow.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class NativeAdEmitter(private val provider: AdMobAdProvider) : FlowCollector<UiState<NativeAd>> {
    override suspend fun emit(value: UiState<NativeAd>) {
        provider._nativeAd.emit(value)
    }
}
