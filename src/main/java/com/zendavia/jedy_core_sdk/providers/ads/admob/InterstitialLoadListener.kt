/*
 * Bridges the interstitial load callback to a suspended coroutine. A loaded ad resumes the
 * continuation with the ad, and a load failure resumes it with an exception.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InterstitialLoadListener(private val continuation: Continuation<InterstitialAd>) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Only the error's message goes into the generic Exception, so the caller sees neither the
        // LoadAdError object nor its code.
        continuation.resumeWithException(Exception(adError.message))
    }
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        continuation.resume(interstitialAd)
    }
}
