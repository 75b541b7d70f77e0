/*
 * Stores the given count as displayRateUsSessionCounter without incrementing it, so passing 3 sets
 * the field to exactly 3.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class UpdateDisplayRateUsSessionCounterAction(
    private val sessionCounter: Int
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            displayRateUsSessionCounter = sessionCounter
        )
    }
}
