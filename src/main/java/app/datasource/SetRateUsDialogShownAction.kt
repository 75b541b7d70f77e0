/*
 * Preferences transform that returns a copy with rateDialogWasShown set to true, keeping all other
 * fields.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetRateUsDialogShownAction (
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            rateDialogWasShown = true
        )
    }
}
