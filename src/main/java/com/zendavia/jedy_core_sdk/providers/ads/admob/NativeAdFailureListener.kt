/*
 * Turns a native ad load failure into an exception on the waiting continuation, carrying only the
 * error's message text.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class NativeAdFailureListener(
    private val continuation: Continuation<NativeAd>
): AdListener() {
    /**
     * Other AdListener callbacks keep their default behaviour.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        continuation.resumeWithException(Exception(adError.message))
    }
}
