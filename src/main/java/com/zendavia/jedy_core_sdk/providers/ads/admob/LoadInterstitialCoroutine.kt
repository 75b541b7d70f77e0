/*
 * Loads an interstitial and publishes each state into the provider. A cold flow does the load,
 * InterstitialFlow maps the ad to a success state, and the operators add a loading state, a single
 * retry and a final error state.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

@OptIn(ExperimentalCoroutinesApi::class)
class LoadInterstitialCoroutine(private val provider: AdMobAdProvider, private val scope: LifecycleCoroutineScope) {
    suspend operator fun invoke() {
        val loadFlow = flow { InterstitialLoadFlow(provider, scope).invoke(this) }

        InterstitialFlow(loadFlow)
            .onStart { LoadingStateCoroutine().invoke(this) }
            .retry(1) { RetryDelayCoroutine().invoke(it) }
            .catch { ErrorCatchCoroutine().invoke(this, it) }
            .collect(InterstitialEmitter(provider))
    }
}
