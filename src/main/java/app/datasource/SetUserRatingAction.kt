/*
 * Preferences transform that returns a copy with userRating replaced by the sentiment given at
 * construction, keeping all other fields unchanged.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment

class SetUserRatingAction(
    private val userRating: ReviewSentiment
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            userRating = userRating
        )
    }
}
