package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zendavia.jedy_core_sdk.SdkFacade

/**
 * A failed banner load is only logged, with no retry.
 */
class BannerAdListener(private val provider: AdMobAdProvider) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdMobProvider", "Failed to load banner add: ${adError.message}")
    }

    /**
     * Opening the banner starts the router with the application context, not an Activity.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        SdkFacade.startRouter(context = provider.application.applicationContext)
    }
}
