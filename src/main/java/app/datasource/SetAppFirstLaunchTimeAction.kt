/*
 * Preferences transform that returns a copy with appFirstLaunchTime replaced by the time given at
 * construction, keeping all other fields.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import org.threeten.bp.LocalDateTime

class SetAppFirstLaunchTimeAction(
    private val appFirstLaunchTime: LocalDateTime
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            appFirstLaunchTime = appFirstLaunchTime
        )
    }
}
