/*
 * Starts the interstitial load and then the native ad load, one after the other, in the given
 * lifecycle scope.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.LifecycleCoroutineScope

class LoadAdsCoroutine(
    private val provider: AdMobAdProvider,
    private val scope: LifecycleCoroutineScope
) {

    suspend operator fun invoke() {
        provider.loadInterstitial(scope)
        provider.loadNativeAd(scope)
    }
}
