package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetRateUsDialogShownAction (
) {
    /**
     * Idempotent: once true, applying again leaves preferences equal, and this never resets the
     * flag.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            rateDialogWasShown = true
        )
    }
}
