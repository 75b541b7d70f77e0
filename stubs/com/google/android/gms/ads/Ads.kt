/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served here and whose ad
 * servers this host cannot reach: the members the SDK calls, so that its ad code runs. Every request is filled at
 * once; a banner is a plain view that shows the word "Ad"; a shown interstitial reports shown and then closed.
 */
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

internal val main by lazy { Handler(Looper.getMainLooper()) }

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        main.post {
            listener.onInitializationComplete(object : InitializationStatus {
                override val adapterStatusMap: Map<String, AdapterStatus> = emptyMap()
            })
        }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
        @JvmField val FULL_BANNER = AdSize(468, 60)
        @JvmField val LEADERBOARD = AdSize(728, 90)
        @JvmField val SMART_BANNER = AdSize(-1, -2)
        @JvmField val FLUID = AdSize(-3, -4)

        /**
         * The SDK derives the height from the device's screen; here it is always 50.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdClicked() {}
}

// A banner: a plain view with the word "Ad"
class AdView(context: Context) : TextView(context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F))
    }

    fun loadAd(request: AdRequest) {
        // Skips the SDK's check that throws IllegalStateException when adSize or adUnitId is unset
        // before loadAd.
        main.post { adListener?.onAdLoaded() }
    }

    fun resume() {}

    fun pause() {}

    fun destroy() {
        adListener = null
    }
}

class AdLoader private constructor(private val builder: Builder) {

    fun loadAd(request: AdRequest) {
        // The filled ad's headline is the ad unit ID, not ad text from a server.
        main.post { builder.nativeListener?.onNativeAdLoaded(NativeAd(builder.adUnitId)) }
    }

    class Builder(context: Context, internal val adUnitId: String) {
        internal var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(this)
    }
}

// The activity Google's full-screen ads run in; the SDK only compares names with it
class AdActivity : Activity()
