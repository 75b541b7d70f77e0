/*
 * Resumes the waiting continuation with the native ad once it has loaded, so the suspended load
 * completes successfully.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class NativeAdLoadListener(
    private val continuation: Continuation<NativeAd>
): NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        continuation.resume(nativeAd)
    }
}
