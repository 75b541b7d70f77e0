package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment

class SetUserRatingAction(
    private val userRating: ReviewSentiment
) {
    /**
     * Replaces any earlier sentiment, so the latest rating wins and nothing is merged.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            userRating = userRating
        )
    }
}
