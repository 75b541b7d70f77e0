package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import time.PointInTime

class UpdateInterstitialLastTimeShownAction(
    private val interstitialLastTimeShown: PointInTime
) {
    /**
     * Replaces the stored time even if the new one is earlier; there is no ordering check.
     */
    suspend operator fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            interstitialLastTimeShown = interstitialLastTimeShown
        )
    }
}
