/*
 * Binds native ad states to a template view; only a success state changes the view, by setting its
 * native ad, and every other state leaves it as it is.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.FlowCollector

class NativeAdBinder(
    private val view: TemplateView
) : FlowCollector<UiState<NativeAd>> {

    override suspend fun emit(value: UiState<NativeAd>) {
        bindNativeAd(value)
    }

    suspend fun bindNativeAd(value: UiState<NativeAd>) = when (value) {
        is UiState.ErrorState -> {
        }

        UiState.InitialState -> {}

        UiState.LoadingState -> {}

        is UiState.SuccessState -> view.setNativeAd(value.getDataOrNull())
    }
}
