/*
 * Preferences transform that returns a copy with offerOneTimeEndTime replaced by the time given at
 * construction; the caller computes that time.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

class UpdateOfferOneTimeEndTimeAction(
    private val offerOneTimeEndTime: LocalDateTime
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            offerOneTimeEndTime = offerOneTimeEndTime
        )
    }
}
