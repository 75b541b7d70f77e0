package com.zendavia.jedy_core_sdk

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import tracking.AnalyticsTracker

internal class AppResumeLambda(
    private val router: Router,
    private val context: Context,
    private val activity: Activity

) {
    suspend operator fun invoke() {
        // No interstitial while an app-open ad is shown or loading for this screen.
        if (router.isAppOpenAdShownOrLoading(context, AnalyticsTracker.screenNameOf(activity))) return

        // Requires opt-in and no billing screen showing. The activity must be an
        // AppCompatActivity.
        if (router.dataSourceManager.isOptedIn() && !router.isInAppBillingLibraryShown) {
            router.startInterstitialFlowSequence(
                activity as AppCompatActivity,
                false
            )
        }
    }
}
