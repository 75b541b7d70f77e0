/*
 * Loads a native ad and publishes its states into the provider. The stages are a loading state, a
 * load that maps to a success state, and one delayed retry, with an error state if the retry also
 * fails.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

@OptIn(ExperimentalCoroutinesApi::class)
class LoadNativeAdCoroutine(private val provider: AdMobAdProvider) {
    suspend operator fun invoke() {
        val loadFlow = flow { NativeAdLoadCoroutine(provider).invoke(this) }

        // Trace on two failures: LoadingState, then a one-second wait, then LoadingState again,
        // then ErrorState. Because onStart comes before retry, the loading state repeats.
        NativeAdFlow(loadFlow)
            .onStart { NativeLoadingEmitter().invoke(this) }
            .retry(1) { NativeRetryDelay().invoke(it) }
            .catch { NativeErrorHandler().invoke(this, it) }
            .collect(NativeAdEmitter(provider))
    }
}
