/*
 * Packages finishing the given activity as a no-argument callback.
 */
package com.zendavia.jedy_core_sdk

import android.app.Activity

internal class FinishActivityAction(
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
