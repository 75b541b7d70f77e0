/*
 * Presents a UiState<out Unit> flow as Flow<UiState<Unit>>. Every collect call wraps the caller's
 * collector in NativeAdStateMappingCollector and suspends until the upstream completes or throws.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect runs its own upstream collection, and nothing is shared between collectors.
 */
class NativeAdStateMappingFlow(private val upstream: Flow<UiState<out Unit>>) : Flow<UiState<Unit>> {
    override suspend fun collect(collector: FlowCollector<UiState<Unit>>) {
        upstream.collect(
            NativeAdStateMappingCollector(collector)
        )
    }
}
