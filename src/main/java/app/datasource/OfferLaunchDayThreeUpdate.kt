/*
 * Suspend function returning a copy of Preferences with offerPageLaunchCountDayThree replaced by
 * the constructor value.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class OfferLaunchDayThreeUpdate(private val value : Int) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(prefs: Preferences): Preferences {
        return prefs.copy(offerPageLaunchCountDayThree = value)
    }
}
