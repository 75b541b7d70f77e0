package app.datasource

import com.zendavia.jedy_core_sdk.data.models.DisplayMode
import com.zendavia.jedy_core_sdk.data.models.InterstitialMode
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import org.threeten.bp.LocalDateTime

/**
 * Every member except getAppVersion suspends, so they can only be called from a coroutine.
 */
interface PreferencesSource {
    suspend fun isFirstLaunch(): Boolean
    suspend fun savePreferences(prefs: LocalDateTime)
    suspend fun resetPreferences()
    suspend fun getSubscription() : ReviewSentiment

    suspend fun setSessionCount(count: Int)

    suspend fun getSessionCount() : Int

    suspend fun setRetryCount(count: Int)

    suspend fun getRetryCount() : Int
    suspend fun saveCachedProfile(profile: LocalDateTime)
    /**
     * The result is nullable, so callers must handle the absence of a cached profile.
     */
    suspend fun getCachedProfile() : LocalDateTime?
    suspend fun saveUserProfile(profile: LocalDateTime)
    suspend fun getUserProfile() : LocalDateTime?
    fun getAppVersion() : String
    suspend fun getUserToken(): String
    suspend fun getUserSettings() : LocalDateTime
    suspend fun getDeviceInfo() : DisplayMode
    suspend fun getLanguage() : String
    suspend fun isNotificationsEnabled() : Boolean
    suspend fun getLaunchHistory() : LocalDateTime?
    suspend fun getOfferData(): InterstitialMode?
    suspend fun setLaunchCount(value: Int)

    suspend fun getLaunchCount(): Int
    /**
     * Day one and day two launch counts have setters here, but day three can only be read through
     * this interface.
     */
    suspend fun setLaunchCountDayOne(value: Int)
    suspend fun setLaunchCountDayTwo(value: Int)
    suspend fun getLaunchCountDayOne(): Int
    suspend fun getLaunchCountDayTwo(): Int
    suspend fun getLastLaunchDay(): Int
    suspend fun getLaunchCountDayThree(): Int
    suspend fun isOptedIn(): Boolean
    suspend fun getTotalLaunches(): Int
    suspend fun markOfferShown()
    suspend fun clearOfferPageState()
    suspend fun isOfferShown(): Boolean
    suspend fun isOfferPageEnabled() : Boolean
    suspend fun getOfferState(): RatingDialogType
    suspend fun getFirstDayShowLimit(): Int
    /**
     * Nullable Boolean: null is a third state, separate from false.
     */
    suspend fun isPremium(): Boolean
    suspend fun getOfferCount(): Int

}
