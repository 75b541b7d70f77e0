package com.zendavia.jedy_core_sdk

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal class StartHomeActivityLambda(
    private val activity: AppCompatActivity,
    private val className: String,
    private val router: Router,
    private val flag: Boolean
) {

    suspend operator fun invoke() {

        activity.startActivity(
            Intent(activity, Class.forName(className)).apply {
                putExtra(router.launchInterstitialArg, flag)
            }
        )
        // Preferences are reset on every launch except the first.
        if (! router.dataSourceManager.isFirstLaunch()) {
            router.dataSourceManager.resetPreferences()
        }
        activity.finish()
    }
}
