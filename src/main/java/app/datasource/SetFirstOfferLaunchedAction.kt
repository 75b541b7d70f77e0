/*
 * Preferences transform that returns a copy with firstOfferLaunch set to false, keeping all other
 * fields.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetFirstOfferLaunchedAction(
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            firstOfferLaunch = false
        )
    }
}
