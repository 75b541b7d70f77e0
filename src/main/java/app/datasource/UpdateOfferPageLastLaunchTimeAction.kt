/*
 * Preferences transform that returns a copy with offerPageLastLaunchTime replaced by the time
 * given at construction; the caller supplies the time, and other fields stay the same.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

class UpdateOfferPageLastLaunchTimeAction(
    private val offerPageLastLaunchTime: LocalDateTime
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            offerPageLastLaunchTime = offerPageLastLaunchTime
        )
    }
}
