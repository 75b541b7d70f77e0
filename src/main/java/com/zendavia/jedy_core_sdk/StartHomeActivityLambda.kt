/*
 * Starts the activity named by className with the router's launch interstitial extra set to flag.
 * It then records the first home launch and finishes the current activity.
 */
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
        // The first start of the home activity is recorded once.
        if (! router.dataSourceManager.isHomeActivityLaunched()) {
            router.dataSourceManager.setHomeActivityLaunched()
        }
        activity.finish()
    }
}
