package com.zendavia.jedy_core_sdk

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

internal class AppResumeLambda(
    private val router: Router,
    private val context: Context,
    private val activity: Activity

) {
    suspend operator fun invoke() {
        // No interstitial over an ad, an offer page or a rate or exit dialog.
        if (router.isOnExcludedScreen(context)) return

        // Only with interstitial_launch_ready_only. The activity must be an AppCompatActivity.
        if (router.dataSourceManager.isInterstitialLaunchReadyOnly()) {
            router.onLaunchInterstitial(activity as AppCompatActivity)
        }
    }
}
