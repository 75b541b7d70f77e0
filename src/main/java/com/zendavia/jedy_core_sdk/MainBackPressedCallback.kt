/*
 * This back callback is enabled from construction, so it replaces the default back behaviour. It
 * runs the exit dialog action in the activity's lifecycle scope, paused until the activity is
 * started.
 */
package com.zendavia.jedy_core_sdk

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.DisplayMode

internal class MainBackPressedCallback(
    private val activity: Activity,
    private val exitDialogMode: DisplayMode,
    private val router: Router
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        (activity as LifecycleOwner).lifecycleScope.launchWhenStarted {
            ExitDialogAction(
                exitDialogMode,
                activity,
                router
            ).invoke()
        }
    }
}
