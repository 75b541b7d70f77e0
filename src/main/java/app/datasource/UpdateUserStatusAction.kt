/*
 * Preferences transform that returns a copy with userStatus replaced by the tier given at
 * construction, keeping all other fields unchanged.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.UserTier

class UpdateUserStatusAction(
    private val userStatus: UserTier
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            userStatus = userStatus
        )
    }
}
