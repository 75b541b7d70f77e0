package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import time.PointInTime

class UpdateOfferPageLastLaunchTimeAction(
    private val offerPageLastLaunchTime: PointInTime
) {
    /**
     * Last write wins, so passing an older time moves the stored value back.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            offerPageLastLaunchTime = offerPageLastLaunchTime
        )
    }
}
