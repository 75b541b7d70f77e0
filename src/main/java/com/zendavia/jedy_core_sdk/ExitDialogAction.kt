/*
 * Handles the main-screen back press according to the exit dialog mode. In BANNER mode it shows
 * the exit dialog and tracks it if the banner state holds a success; otherwise it finishes the
 * activity. In RATE_US mode it shows the rate dialog, whose follow-up action finishes the
 * activity. Any other mode does nothing.
 */
package com.zendavia.jedy_core_sdk

import app.ads.AdsManager
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.DisplayMode
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment

internal class ExitDialogAction(
    private val mode: DisplayMode,
    private val activity: Activity,
    private val router: Router
) {

    suspend operator fun invoke() {

        if (mode == DisplayMode.BANNER) {
            // The banner state is read once as it is now, without waiting for it to change.
            if(AdsManager.instance.observeBannerState().value is UiState.SuccessState<*>) {
                ExitDialogFragment.show(activity as AppCompatActivity)
                SdkFacade.trackEvent(
                    "exit_dialog_displayed",
                    "type",
                    mode.name
                )
            } else {
                activity.finish()
            }
        } else if (mode == DisplayMode.RATE_US) {
            router.showRateDialog(
                activity as AppCompatActivity,
                null,
                FinishActivityAction(activity)
            )
            SdkFacade.trackEvent(
                "exit_dialog_displayed",
                "type",
                mode.name
            )
        }
    }
}
