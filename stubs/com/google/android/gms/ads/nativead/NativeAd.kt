/*
 * Stand-in for Google Mobile Ads' native ad (see ../Ads.kt): a filled ad with a headline.
 */
package com.google.android.gms.ads.nativead

/**
 * Unlike the SDK's abstract NativeAd, this one is constructed directly with its headline.
 */
class NativeAd(val headline: String) {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
