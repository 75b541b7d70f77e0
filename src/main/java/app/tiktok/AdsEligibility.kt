/*
 * Reads one stored boolean; until a value is saved, ads count as off.
 */
package app.tiktok

/**
 * The global ads switch that Remote Config sets (adsIsActive, stored by SplashActivity); each screen's own flag
 * comes after it.
 */
object AdsEligibility {
    fun isEligible(preferences: AppPreferences): Boolean = preferences.getBoolean("adsIsActive", false)
}
