/*
 * Suspend function returning a copy of Preferences with offerPageLaunchCountDayTwo replaced by the
 * constructor value.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class OfferLaunchDayTwoUpdate(private val value : Int) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(prefs: Preferences): Preferences {
        return prefs.copy(offerPageLaunchCountDayTwo = value)
    }
}
