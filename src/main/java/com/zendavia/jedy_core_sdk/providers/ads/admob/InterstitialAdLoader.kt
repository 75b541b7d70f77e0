/*
 * Loads an interstitial ad as a suspending call, using a request built with no extra options.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.suspendCoroutine

class InterstitialAdLoader(
    private val appContext: Context,
    private val adUnitId: String
) {

    /**
     * The call stays suspended until InterstitialLoadListener resumes the continuation it is
     * given.
     */
    suspend fun load(): InterstitialAd = suspendCoroutine {
        InterstitialAd.load(
            appContext,
            adUnitId,
            AdRequest.Builder().build(),
            InterstitialLoadListener(it)
        )
    }

}
