/*
 * Declares a storage contract for launch, offer page, interstitial, rate-us and exit dialog
 * settings as getters and setters. Values are Int counters, Boolean flags, threeten LocalDateTime
 * timestamps, strings and the core SDK's model types. Several timestamps and the launch route mode
 * are nullable, so implementations can report them as not yet stored. The interface itself fixes
 * no order of calls.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.DisplayMode
import com.zendavia.jedy_core_sdk.data.models.InterstitialMode
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import org.threeten.bp.LocalDateTime

/**
 * Every member except getHomeActivityClassName suspends, so they can only be called from a coroutine.
 */
interface PreferencesSource {
    suspend fun isHomeActivityLaunched(): Boolean
    suspend fun setOfferPageLastLaunchTime(time: LocalDateTime)
    /**
     * Takes no argument, so this interface gives no way to pass false or clear the launched
     * marker.
     */
    suspend fun setHomeActivityLaunched()
    suspend fun getUserRating() : ReviewSentiment

    suspend fun setOfferPageLaunchCountDayThree(count: Int)

    suspend fun getInterstitialCapping() : Int

    suspend fun setOfferPageLaunchCountDayTwo(count: Int)

    suspend fun getOfferOneTimeStartSessionCounter() : Int
    suspend fun setAppFirstLaunchTime(time: LocalDateTime)
    /**
     * Null until the first offer check stores it.
     */
    suspend fun getAppFirstLaunchTime() : LocalDateTime?
    suspend fun setOfferOneTimeEndTime(time: LocalDateTime)
    /**
     * Nullable like getAppFirstLaunchTime, so callers must handle an end time that has not been
     * stored.
     */
    suspend fun getOfferOneTimeEndTime() : LocalDateTime?
    fun getHomeActivityClassName() : String
    suspend fun getDefaultSku(): String
    /**
     * Unlike the other timestamp getters here this one is non-null, so implementations must supply
     * a value even before setOfferPageLastLaunchTime is first called.
     */
    suspend fun getOfferPageLastLaunchTime() : LocalDateTime
    suspend fun getExitDialogMode() : DisplayMode
    suspend fun getOneTimeDefaultSku() : String
    suspend fun isFirstOfferLaunch() : Boolean
    suspend fun getInterstitialLastTimeShown() : LocalDateTime?
    suspend fun getAppLaunchRouteMode(): InterstitialMode?
    suspend fun setOfferOneTimeStartSessionCounter(value: Int)

    suspend fun getOneTimeStartSession(): Int
    /**
     * Day one, two and three launch counts each have a separate Int setter and getter pair in this
     * interface.
     */
    suspend fun setOfferPageLaunchCountDayOne(value: Int)
    suspend fun setDisplayRateUsSessionCounter(value: Int)
    suspend fun getOfferPageLaunchCountDayTwo(): Int
    suspend fun getOfferPageLaunchCountDayThree(): Int
    suspend fun getDisplayRateUsSessionCounter(): Int
    suspend fun getDisplayRateUsSessionStart(): Int
    suspend fun isInterstitialLaunchReadyOnly(): Boolean
    suspend fun getDisplayOfferOnResume(): Int
    /**
     * Like setHomeActivityLaunched and setFirstOfferLaunched, this takes no argument, so the
     * interface offers no way to undo it.
     */
    suspend fun setRateUsDialogShown()
    suspend fun setFirstOfferLaunched()
    suspend fun isSplashProgressBarDisabled(): Boolean
    suspend fun isShowOnResume() : Boolean
    suspend fun getDisplayRateUsMode(): RatingDialogType
    suspend fun getFirstDayShowLimit(): Int
    suspend fun isOfferPageNewInstallersOnly(): Boolean
    suspend fun getOfferPageLaunchCountDayOne(): Int

}
