/*
 * Re-emits each UiState<out Unit> to a downstream UiState<Unit> collector, rebuilding error and
 * success states so that they carry the declared type.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class AdStateMappingCollector(
    private val downstream: FlowCollector<UiState<Unit>>
) : FlowCollector<UiState<out Unit>> {
    override suspend fun emit(value: UiState<out Unit>) {
        // Success payloads are dropped and replaced by Unit, while errors keep their original
        // error value.
        val mapped = when (value) {
            is UiState.ErrorState -> UiState.ErrorState(value.error)
            UiState.InitialState -> UiState.InitialState
            UiState.LoadingState -> UiState.LoadingState
            is UiState.SuccessState -> UiState.SuccessState(Unit)
        }

        downstream.emit(mapped)
    }
}
