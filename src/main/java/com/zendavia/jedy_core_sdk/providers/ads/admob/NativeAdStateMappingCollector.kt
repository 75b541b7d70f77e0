/*
 * Sits between an upstream of UiState<out Unit> and a downstream collector typed UiState<Unit>.
 * emit converts each state and suspends until the downstream's emit returns, so order and pacing
 * pass straight through.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * This is the same mapping as AdStateMappingCollector. Each state is rebuilt as UiState<Unit>, the
 * error is kept and the success payload becomes Unit.
 */
class NativeAdStateMappingCollector(
    private val downstream: FlowCollector<UiState<Unit>>
) : FlowCollector<UiState<out Unit>> {
    override suspend fun emit(value: UiState<out Unit>) {
        // The when is used as a value and has no else branch, so it must cover every UiState case
        // to compile.
        val mapped = when (value) {
            is UiState.ErrorState -> UiState.ErrorState(value.error)

            UiState.InitialState -> UiState.InitialState
            UiState.LoadingState -> UiState.LoadingState
            is UiState.SuccessState -> UiState.SuccessState(Unit)
        }
        downstream.emit(mapped)
    }
}
