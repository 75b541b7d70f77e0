package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import time.PointInTime

class UpdateOfferOneTimeEndTimeAction(
    private val offerOneTimeEndTime: PointInTime
) {
    /**
     * Overwrites any existing end time; whether it lies after now is unchecked.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            offerOneTimeEndTime = offerOneTimeEndTime
        )
    }
}
