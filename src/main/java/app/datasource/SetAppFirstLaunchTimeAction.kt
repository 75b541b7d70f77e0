package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import time.PointInTime

class SetAppFirstLaunchTimeAction(
    private val appFirstLaunchTime: PointInTime
) {
    /**
     * Overwrites unconditionally, so an earlier first-launch time is not kept if already set.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            appFirstLaunchTime = appFirstLaunchTime
        )
    }
}
