/*
 * Preferences transform that returns a copy with homeActivityLaunched set to true, keeping all
 * other fields.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetHomeActivityLaunchedAction(
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            homeActivityLaunched = true
        )
    }
}
