package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.ads.AdSize

/**
 * Only AdaptiveBanner and CustomBanner build an AdSize themselves; the other objects carry no size
 * here.
 */
sealed class AdBannerSize {
    object InlineBanner : AdBannerSize()
    object MediumRectangleBanner : AdBannerSize()

    object FullBanner : AdBannerSize()

    object LargeBanner : AdBannerSize()
    object LeaderboardBanner : AdBannerSize()
    object SmartBanner : AdBannerSize()
    object FluidBanner : AdBannerSize()
    // Native ads in the small and medium templates
    object NativeSmall : AdBannerSize()
    object NativeMedium : AdBannerSize()

    /**
     * Anchored adaptive banner
     */
    object AdaptiveBanner : AdBannerSize() {
        /**
         * Computes an anchored adaptive banner size for the container's width,
         * falling back to the screen width when the container has no width yet.
         */
        fun getAdaptiveBannerSize(context: Context, viewContainer: ViewGroup): AdSize {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Context.display is only available from API 30. Older versions fall back to
            // WindowManager.defaultDisplay.
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) requireNotNull(context.display)
            else windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val density = metrics.density

            var adWidthPixels = viewContainer.width.toFloat()

            // The container width is 0 until it has been laid out, so the full screen width is
            // used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = metrics.widthPixels.toFloat()
            }

            // AdSize expects dp, so the pixel width is divided by density. For example, 1080 px at
            // density 2.75 gives 392.7, which truncates to 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
    }


    /**
     * Creates a custom sized banner with specific width and height.
     * @param width The width of the banner
     * @param height The height of the banner
     */
    data class CustomBanner(
        val width: Int,
        val height: Int
    ) : AdBannerSize() {
        /**
         * Width and height are passed to AdSize unchanged and are read as dp.
         */
        fun toAdSize(): AdSize = AdSize(width, height)
    }
}
