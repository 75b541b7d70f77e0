/*
 * Loads one interstitial and emits it after wiring its callbacks. It waits for admob
 * initialization and requests an ad for the configured unit. Show, failure, dismissal and click
 * events are then routed back to the provider. On dismissal, a fresh load starts once the
 * lifecycle scope is started.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.SdkFacade
import kotlinx.coroutines.flow.FlowCollector

class InterstitialLoadFlow(
    private val provider: AdMobAdProvider,
    private val scope: LifecycleCoroutineScope
) {

    suspend operator fun invoke(collector: FlowCollector<InterstitialAd>) {
        provider.waitForAdmobInitialization()
        val adUnit = provider.dataSourceManager.getAdUnitInterstitial()
        val interstitialAd = provider.requestInterstitialAd(provider.application.applicationContext, adUnit)
        // The callback is attached before the ad is emitted, so any show that follows already has
        // these handlers.
        interstitialAd.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                provider.resetInterstitialResult()
            }

            // A failed show is handled like a close, and the result is then reset.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e("AdMobProvider", adError.message)
                provider.onInterstitialAdClose()
                provider.resetInterstitialResult()
            }

            override fun onAdDismissedFullScreenContent() {
                provider.onInterstitialAdClose()
                scope.launchWhenStarted {
                    provider.loadInterstitial(scope)
                }
            }

            // A click is handled like an opened banner: the next interstitial is skipped.
            override fun onAdClicked() {
                super.onAdClicked()
                SdkFacade.skipNextInterstitial(context = provider.application.applicationContext)
            }
        }

        collector.emit(interstitialAd)
    }
}
