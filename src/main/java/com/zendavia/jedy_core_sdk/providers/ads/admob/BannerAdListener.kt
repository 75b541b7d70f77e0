/*
 * Handles banner ad events: a failed load is logged, and an opened banner asks the SDK facade to
 * skip the next interstitial.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zendavia.jedy_core_sdk.SdkFacade

class BannerAdListener(private val provider: AdMobAdProvider) : AdListener() {

    /**
     * The failed load is not retried here; only the error message is logged.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdMobProvider", "Failed to load banner add: ${adError.message}")
    }

    /**
     * Opening the banner skips the next interstitial, through the application context.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        SdkFacade.skipNextInterstitial(context = provider.application.applicationContext)
    }
}
