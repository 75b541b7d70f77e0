/*
 * A FrameLayout inflated from XML reads its banner size, custom dimensions and ad unit choice from
 * styled attributes in either constructor. It then launches a coroutine on the hosting lifecycle
 * owner's scope that waits until that owner is started. Once started, the coroutine fetches the ad
 * unit id from DataSourceImpl, builds a BannerRequest targeting this view, and passes it to
 * SdkFacade.showBanner.
 */
package com.zendavia.jedy_core_sdk.providers.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.banner.BannerRequest
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdBannerSize
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.SdkFacade
import utils.ContextUtils

class AdView : FrameLayout {

    /**
     * Both constructors take an AttributeSet and call readAttributes, so inflation alone starts
     * the banner flow.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * Each BannerSize maps to one AdBannerSize, and only ADMOB_CUSTOM_BANNER uses width and
     * height. The when has no else branch, so a new BannerSize constant needs a branch here.
     */
    fun buildAdView(
        bannerSize: BannerSize,
        width: Int,
        height: Int,
        adUnit: String
    ): BannerRequest {
        return when(bannerSize) {
            BannerSize.ADMOB_BANNER ->
                BannerRequest(this, AdBannerSize.InlineBanner, adUnit)
            BannerSize.ADMOB_ADAPTIVE ->
                BannerRequest(this, AdBannerSize.AdaptiveBanner, adUnit)
            BannerSize.ADMOB_LARGE_BANNER ->
                BannerRequest(this, AdBannerSize.LargeBanner, adUnit)
            BannerSize.ADMOB_MEDIUM_RECTANGLE ->
                BannerRequest(this, AdBannerSize.MediumRectangleBanner, adUnit)
            BannerSize.ADMOB_FULL_BANNER ->
                BannerRequest(this, AdBannerSize.FullBanner, adUnit)
            BannerSize.ADMOB_LEADERBOARD ->
                BannerRequest(this, AdBannerSize.LeaderboardBanner, adUnit)
            BannerSize.ADMOB_CUSTOM_BANNER ->
                BannerRequest(this, AdBannerSize.CustomBanner(width, height), adUnit)
            BannerSize.ADMOB_NATIVE_SMALL ->
                BannerRequest(this, AdBannerSize.NativeSmall, adUnit)
            BannerSize.ADMOB_NATIVE_MEDIUM ->
                BannerRequest(this, AdBannerSize.NativeMedium, adUnit)
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZendaViaAdView,
            0,
            0
        )

        try {
            // A missing attribute yields 0, which selects ADMOB_BANNER.
            val bannerSizeAttr = typedArray.getInteger(
                R.styleable.ZendaViaAdView_banner_size,
                0
            )
            // The integer is used as an ordinal: 6 selects ADMOB_CUSTOM_BANNER. A value outside
            // 0..8 throws here, before any coroutine is launched.
            val bannerSize = BannerSize.values()[bannerSizeAttr]

            // getDimension returns pixels as a float with a default of 0. The value is truncated
            // to Int when the request is built.
            val customBannerWidth = typedArray.getDimension(
                R.styleable.ZendaViaAdView_custom_banner_width,
                0.toFloat()
            )

            val customBannerHeight = typedArray.getDimension(
                R.styleable.ZendaViaAdView_custom_banner_height,
                0.toFloat()
            )

            // A missing attribute yields 0, which selects MAIN_AD_UNIT.
            val adUnitTypeAttr = typedArray.getInteger(
                R.styleable.ZendaViaAdView_banner_ad_unit,
                0
            )

            // Resolve the ad unit id once started, then build and hand over the banner
            ContextUtils.toLifecycleOwner(context).lifecycleScope.launchWhenStarted {
                val dataSource = DataSourceImpl.getInstance()
                // This is also an ordinal lookup, but a value above 1 throws inside the coroutine
                // rather than during inflation.
                val adUnit = when(AdUnitType.values()[adUnitTypeAttr]) {
                    AdUnitType.MAIN_AD_UNIT -> dataSource.getAdUnitBanner()
                    AdUnitType.EXIT_DIALOG_AD_UNIT -> dataSource.getExitDialogAdUnit()
                }
                val adBanner = buildAdView(
                    bannerSize,
                    customBannerWidth.toInt(),
                    customBannerHeight.toInt(),
                    adUnit
                )

                SdkFacade.showBanner(ContextUtils.toLifecycleOwner(context), adBanner)
            }

        } finally {
            // The coroutine captures only the values copied out above and never typedArray, so
            // recycling it right after launch does not affect the banner.
            typedArray.recycle()
        }
    }

    /**
     * Constant order must match the integer values of the banner_size attribute.
     */
    enum class BannerSize {
        ADMOB_BANNER,
        ADMOB_ADAPTIVE,
        ADMOB_LARGE_BANNER,
        ADMOB_MEDIUM_RECTANGLE,
        ADMOB_FULL_BANNER,
        ADMOB_LEADERBOARD,
        ADMOB_CUSTOM_BANNER,
        ADMOB_NATIVE_SMALL,
        ADMOB_NATIVE_MEDIUM
    }

    /**
     * Constant order must match the integer values of the banner_ad_unit attribute.
     */
    enum class AdUnitType {
        MAIN_AD_UNIT,
        EXIT_DIALOG_AD_UNIT
    }
}
