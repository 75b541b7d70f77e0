/*
 * Waits for the provider's AdMob initialization, picks an ad unit id, requests one native ad and
 * emits it. Any exception propagates to the caller's retry and catch.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.FlowCollector

class NativeAdLoadCoroutine(private val provider: AdMobAdProvider) {
    suspend operator fun invoke(collector: FlowCollector<NativeAd>) {
        provider.waitForAdmobInitialization()
        var adId = provider.dataSourceManager.getExitDialogAdUnit()
        // An empty exit-dialog unit id falls back to the banner unit id.
        if (adId.isEmpty()) adId = provider.dataSourceManager.getAdUnitBanner()

        val ad = provider.requestNativeAd(provider.application, adId)
        collector.emit(ad)
    }
}
