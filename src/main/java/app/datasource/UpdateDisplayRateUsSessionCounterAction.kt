package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class UpdateDisplayRateUsSessionCounterAction(
    private val sessionCounter: Int
) {
    /**
     * Stores the count as given, not added to the old value, with no range check.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            displayRateUsSessionCounter = sessionCounter
        )
    }
}
