/*
 * Stores the given count as offerPageLaunchCountDayOne without incrementing it, so passing 2 sets
 * the field to exactly 2.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class UpdateOfferPageLaunchCountDayOneAction(
    private val launchCount: Int
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            offerPageLaunchCountDayOne = launchCount
        )
    }
}
