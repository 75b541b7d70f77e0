/*
 * Resets the rate-us session counter to zero, then shows the rating. The activity must be an
 * AppCompatActivity.
 */
package com.zendavia.jedy_core_sdk

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

internal class ShowRateUsLaterLambda(
    private val router: Router,
    private val activity: Activity
) {

    suspend operator fun invoke() {
        router.dataSourceManager.setDisplayRateUsSessionCounter(0)
        SdkFacade.showRating(activity as AppCompatActivity)
    }
}
