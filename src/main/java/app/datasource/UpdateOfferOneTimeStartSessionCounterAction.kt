/*
 * Stores the given count as offerOneTimeStartSessionCounter without incrementing it, so passing 5
 * sets the field to exactly 5.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class UpdateOfferOneTimeStartSessionCounterAction(
    private val sessionCounter: Int
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            offerOneTimeStartSessionCounter = sessionCounter
        )
    }
}
