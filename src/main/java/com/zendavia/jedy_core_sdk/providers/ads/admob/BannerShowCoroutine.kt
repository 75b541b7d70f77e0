/*
 * Keeps a banner container in step with the user's tier. For each tier the facade flow emits, a
 * FREE user with an empty container gets an ad once admob has initialized, and any other tier has
 * the container emptied and hidden.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdView
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UserTier
import app.banner.BannerRequest

class BannerShowCoroutine(
    private val container: BannerRequest,
    private val provider: AdMobAdProvider,
    private val owner: LifecycleOwner
) {

    suspend operator fun invoke() {
        SdkFacade.getUserTierFlow().collect { userTier ->
            val containerView: ViewGroup = container.group()
            if (userTier == UserTier.FREE) {
                // A non-empty container counts as already showing an ad, so a repeated FREE
                // emission skips only this emission and adds no second ad.
                if (containerView.childCount != 0) {
                    return@collect
                }

                provider.waitForAdmobInitialization()

                val adView = provider.createAdView(container)
                // A view of any other type is left as created, with no ad requested.
                when (adView) {
                    is AdView -> {
                        // Set lifecycle of banner ad
                        provider.setLifecycleForAdview(adView, owner)
                        provider.requestAd(adView)
                    }
                    is TemplateView -> {
                        provider.setNativeAd(owner, adView)
                    }
                }
            } else {
                // Only a visible container is cleared, so repeated non-FREE emissions change
                // nothing further.
                if (containerView.visibility == View.VISIBLE) {
                    containerView.removeAllViews()
                    containerView.visibility = View.GONE
                }
            }
        }
    }
}
