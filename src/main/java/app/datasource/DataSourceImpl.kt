/*
 * Serves app settings from two layers and stores per-user state in the preferences DataStore. Each
 * config getter consults Firebase Remote Config only when SdkFacade is not in test mode and
 * remoteConfig.awaitActivation() returns true. A typed read that throws counts as absent. Any
 * absent value falls back to the bundled JAProperties entry for the same ConfigKey. Preference
 * getters read one snapshot of preferencesDataStore, and setters pass an action object to
 * updateData; several counter setters do nothing until isHomeActivityLaunched() is true. The
 * single instance lives in the companion, and init must run before getInstance.
 */
package app.datasource

import android.app.Application
import app.ads.AdProvider
import app.analytics.AnalyticsProvider
import app.properties.JAProperties
import app.remoteconfig.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.DisplayMode
import com.zendavia.jedy_core_sdk.data.models.InterstitialMode
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import org.threeten.bp.LocalDateTime

/**
 * Implements PreferencesSource with a private constructor, so instances come only from init in the
 * companion; setInstance installs an instance that has already been built.
 */
class DataSourceImpl private constructor(
    private val application: Application,
) : PreferencesSource {

    /**
     * Bundled property lookup. It is the fallback for every config getter and the only source for
     * the home activity class name, the ad provider, the analytics providers and the privacy
     * policy URL.
     */
    private val settings = JAProperties.getInstance(application)
    /**
     * Wrapper whose awaitActivation() gates every remote read. Its remoteConfig field exposes the
     * Firebase instance that is queried by key.key.
     */
    private val remoteConfig = RemoteConfig.getInstance(application)

    // Reads a single snapshot of the stored preferences.
    private suspend fun currentPreferences(): Preferences {
        // take(1).first() collects only the first emission of the data flow. Each caller gets the
        // values current at that moment rather than a live stream, and every getter call makes its
        // own read.
        return application.preferencesDataStore.data.take(1).first()
    }

    override suspend fun setFirstOfferLaunched() {
        // updateData applies the action to the stored Preferences; every setter in this class
        // follows this pattern with its own action class.
        application.preferencesDataStore.updateData(SetFirstOfferLaunchedAction())
    }

    override suspend fun getOfferPageLaunchCountDayOne(): Int {
        return currentPreferences().offerPageLaunchCountDayOne
    }

    override suspend fun setOfferOneTimeEndTime(time: LocalDateTime) {
        application.preferencesDataStore.updateData(UpdateOfferOneTimeEndTimeAction(time))
    }

    override suspend fun setHomeActivityLaunched() {
        application.preferencesDataStore.updateData(SetHomeActivityLaunchedAction())
    }

    override suspend fun getDisplayRateUsMode(): RatingDialogType {
        // The ConfigKey supplies the remote parameter name through key.key and is also passed
        // whole to the bundled property lookup.
        val key = ConfigKey.DISPLAY_RATEUS_MODE
        // The remote value is used only when it was actually fetched from the server;
        // otherwise the bundled property serves as the fallback.
        val value = when {
            // In test mode the remote layer is skipped, so the bundled property always decides the
            // result.
            SdkFacade.isTestMode() -> null
            // awaitActivation() runs before the source check, and a false result also lands in the
            // else branch and yields null.
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    // getLong(...).toInt() keeps only the low 32 bits, so a server value of 2
                    // stays 2. Any exception from the read becomes null and drops through to the
                    // property fallback.
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key).toInt()
        // Picks the enum entry whose value equals the integer. A number no entry carries, such as
        // 9, yields IN_APP_REVIEW instead of an error.
        return RatingDialogType.values().find { mode ->
            mode.value == value
        } ?: RatingDialogType.IN_APP_REVIEW
    }

    // No setting holds the first day's quota; days two and three allow two shows and one
    override suspend fun getFirstDayShowLimit(): Int {
        // Returns the companion constant 3 and makes no read at all.
        return FIRST_DAY_SHOW_LIMIT
    }

    override suspend fun getUserRating(): ReviewSentiment {
        return currentPreferences().userRating
    }

    override suspend fun isSplashProgressBarDisabled(): Boolean {
        val key = ConfigKey.SPLASH_PROGRESS_BAR_DISABLED
        // Boolean variant of the layering, using getBoolean for the remote read. Unlike the other
        // Boolean getters, the fallback runs inside runCatching, so an exception from the property
        // lookup gives false instead of escaping. Only the exact string true counts as true.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getBoolean(key.key)
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: runCatching { settings.getProperty(key) == "true" }.getOrDefault(false)
        return value
    }

    override suspend fun getInterstitialLastTimeShown(): LocalDateTime? {
        // Nullable, unlike the offer page last launch time, so callers must handle a missing
        // value.
        return currentPreferences().interstitialLastTimeShown
    }

    override suspend fun getOfferPageLaunchCountDayTwo(): Int {
        return currentPreferences().offerPageLaunchCountDayTwo
    }

    override suspend fun setOfferPageLaunchCountDayOne(value: Int) {
        // Writes are dropped without notice while homeActivityLaunched is false, so values set
        // before setHomeActivityLaunched takes effect are lost. The check reads its own snapshot
        // before updateData runs.
        if (!isHomeActivityLaunched()) return
        application.preferencesDataStore.updateData(UpdateOfferPageLaunchCountDayOneAction(value))
    }

    override suspend fun getOneTimeStartSession(): Int {
        val key = ConfigKey.ONETIME_START_SESSION
        // Returns the raw integer without mapping it to an enum. With test mode off and a server
        // value of 4, the result is 4. Otherwise the bundled property is parsed with toInt(),
        // which throws NumberFormatException if it is not a decimal integer.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
        return value ?: settings.getProperty(key).toInt()
    }
    override suspend fun getOfferPageLaunchCountDayThree(): Int {
        return currentPreferences().offerPageLaunchCountDayThree
    }

    override suspend fun setRateUsDialogShown() {
        application.preferencesDataStore.updateData(SetRateUsDialogShownAction())
    }

    override fun getHomeActivityClassName(): String {
        // This call is not suspending and cannot be overridden remotely; the class name comes only
        // from the bundled properties.
        return settings.getProperty(ConfigKey.HOME_ACTIVITY_CLASS_NAME)
    }

    override suspend fun setOfferOneTimeStartSessionCounter(value: Int) {
        // Gated on isHomeActivityLaunched like the other counter setters.
        if (!isHomeActivityLaunched()) return
        application.preferencesDataStore.updateData(UpdateOfferOneTimeStartSessionCounterAction(value))
    }

    override suspend fun getAppLaunchRouteMode(): InterstitialMode {
        val key = ConfigKey.APP_LAUNCH_ROUT_MODE
        // Same integer layering as getDisplayRateUsMode. An unmatched value falls back to
        // InterstitialMode.NONE.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key).toInt()
        return InterstitialMode.values().find { mode ->
            mode.value == value
        } ?: InterstitialMode.NONE
    }

    override suspend fun getDisplayRateUsSessionStart(): Int {
        val key = ConfigKey.DISPLAY_RATEUS_SESSION_START
        // The integer is returned as is. A remote value wins only when it was fetched from the
        // server and read without error.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key).toInt()
        return value
    }

    override suspend fun getDefaultSku(): String {
        val key = ConfigKey.DEFAULT_SKU
        // For string keys, takeIf { it.isNotEmpty() } treats an empty server string as absent, so
        // the bundled SKU is used in that case as well.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    override suspend fun getInterstitialCapping(): Int {
        val key = ConfigKey.INTERSTITIAL_CAPPING
        // The integer is returned unchanged, and interpreting it is left to callers.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key).toInt()
        return value
    }

    override suspend fun getDisplayRateUsSessionCounter(): Int {
        // Read from the stored snapshot. It is written only through
        // setDisplayRateUsSessionCounter, which is gated on the home activity flag.
        return currentPreferences().displayRateUsSessionCounter
    }

    override suspend fun setOfferPageLaunchCountDayThree(value: Int) {
        if (!isHomeActivityLaunched()) return
        // Same gate as the other counter setters, applying OfferLaunchDayThreeUpdate.
        application.preferencesDataStore.updateData(OfferLaunchDayThreeUpdate(value))
    }

    override suspend fun getOfferOneTimeStartSessionCounter(): Int {
        return currentPreferences().offerOneTimeStartSessionCounter
    }

    override suspend fun getOneTimeDefaultSku(): String {
        val key = ConfigKey.ONETIME_DEFAULT_SKU
        // Same string layering as getDefaultSku, keyed by ONETIME_DEFAULT_SKU.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    override suspend fun setOfferPageLaunchCountDayTwo(count: Int) {
        if (!isHomeActivityLaunched()) return
        // Gated like the other counter setters, applying OfferLaunchDayTwoUpdate with the given
        // count.
        application.preferencesDataStore.updateData(OfferLaunchDayTwoUpdate(count))
    }

    override suspend fun getDisplayOfferOnResume(): Int {
        val key = ConfigKey.DISPLAY_OFFER_ON_RESUME
        // Integer layering returned without mapping.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key).toInt()
        return value
    }

    override suspend fun getOfferPageLastLaunchTime(): LocalDateTime {
        // Non-nullable in the signature, so the stored Preferences must always provide a value
        // here.
        return currentPreferences().offerPageLastLaunchTime
    }

    override suspend fun setAppFirstLaunchTime(time: LocalDateTime) {
        application.preferencesDataStore.updateData(SetAppFirstLaunchTimeAction(time))
    }

    override suspend fun getAppFirstLaunchTime(): LocalDateTime? {
        return currentPreferences().appFirstLaunchTime
    }

    override suspend fun isHomeActivityLaunched(): Boolean {
        // Read by each gated counter setter before it writes.
        return currentPreferences().homeActivityLaunched
    }

    override suspend fun isFirstOfferLaunch(): Boolean {
        return currentPreferences().firstOfferLaunch
    }

    fun getAdProvider(): AdProvider {
        // valueOf throws IllegalArgumentException when the uppercased property matches no
        // AdProvider entry. Nothing here catches it, which differs from getAnalyticsProviders.
        return AdProvider.valueOf(settings.getProperty(ConfigKey.AD_PROVIDER).uppercase())
    }

    override suspend fun isShowOnResume(): Boolean {
        val key = ConfigKey.SHOW_ON_RESUME
        // Only the exact fallback string true gives true; any other text, including True, gives
        // false.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getBoolean(key.key)
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: (settings.getProperty(key) == "true")
        return value
    }

    suspend fun getAdUnitBanner(): String {
        val key = ConfigKey.AD_UNIT_BANNER
        // Ad unit identifiers follow the string layering, so the banner unit can be replaced
        // remotely whenever test mode is off.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    suspend fun getAdUnitInterstitial(): String {
        val key = ConfigKey.AD_UNIT_INTERSTITIAL
        // Same string layering as the banner unit, keyed by AD_UNIT_INTERSTITIAL.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?:settings.getProperty(key)
        return value
    }

    fun getAnalyticsProviders(): List<AnalyticsProvider> {
        // Splits the comma-separated property and uppercases each entry before valueOf. Entries
        // naming no AnalyticsProvider are dropped, so a two-entry list with one unknown name
        // yields one provider. Entries are not trimmed, so a space after a comma makes that entry
        // fail to match.
        return settings.getProperty(ConfigKey.ANALYTICS_PROVIDERS).split(",").mapNotNull { provider ->
            try {
                AnalyticsProvider.valueOf(provider.uppercase())
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override suspend fun isInterstitialLaunchReadyOnly(): Boolean {
        val key = ConfigKey.INTERSTITIAL_LAUNCH_READY_ONLY
        // Boolean layering with the exact true comparison as fallback.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getBoolean(key.key)
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: (settings.getProperty(key) == "true")
        return value
    }

    override suspend fun isOfferPageNewInstallersOnly(): Boolean {
        val key = ConfigKey.OFFER_PAGE_NEW_INSTALLERS_ONLY
        // Boolean layering with the exact true comparison as fallback.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getBoolean(key.key)
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: (settings.getProperty(key) == "true")
        return value
    }

    suspend fun getExitDialogAdUnit(): String {
        val key = ConfigKey.EXIT_DIALOG_AD_UNIT
        // String layering; an empty or failed remote read leaves the bundled exit dialog unit.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    suspend fun getFullPriceSku(): String {
        val key = ConfigKey.FULL_PRICE_SKU
        // String layering for the full price SKU.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    suspend fun getOfferPageLayoutId(): String {
        val key = ConfigKey.OFFER_PAGE_LAYOUT_ID
        // String layering for the offer page layout id.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    suspend fun getOneTimeLayoutId(): String {
        val key = ConfigKey.ONE_TIME_LAYOUT_ID
        // String layering for the one-time layout id.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }

    suspend fun getPrivacyPolicyUrl(): String {
        // Read from the bundled properties only, with no remote override.
        return settings.getProperty(ConfigKey.PRIVACY_POLICY_URL)
    }

    suspend fun getSupportEmail(): String {
        val key = ConfigKey.SUPPORT_EMAIL
        // String layering; an empty server string falls back to the bundled address.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getString(key.key).takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key)
        return value
    }


    suspend fun setUserRating(rating: ReviewSentiment) {
        // Not an override of PreferencesSource, and it writes immediately with no home activity
        // gate.
        application.preferencesDataStore.updateData(SetUserRatingAction(rating))
    }

    suspend fun setInterstitialLastTimeShown(time: LocalDateTime) {
        // Writes immediately with no home activity gate, unlike the counter setters.
        application.preferencesDataStore.updateData(UpdateInterstitialLastTimeShownAction(time))
    }

    override suspend fun getExitDialogMode(): DisplayMode {
        val key = ConfigKey.EXIT_DIALOG_MODE
        // Integer layering mapped onto DisplayMode.
        val value = when {
            SdkFacade.isTestMode() -> null
            remoteConfig.awaitActivation()
                    && remoteConfig.remoteConfig[key.key].source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
                try {
                    remoteConfig.remoteConfig.getLong(key.key).toInt()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        } ?: settings.getProperty(key).toInt()
        // Unmatched integers map to DisplayMode.BANNER.
        return DisplayMode.values().find { mode ->
            mode.value == value
        }?: DisplayMode.BANNER
    }

    override suspend fun getOfferOneTimeEndTime(): LocalDateTime? {
        return currentPreferences().offerOneTimeEndTime
    }

    override suspend fun setOfferPageLastLaunchTime(time: LocalDateTime) {
        application.preferencesDataStore.updateData(UpdateOfferPageLastLaunchTimeAction(time))
    }

    override suspend fun setDisplayRateUsSessionCounter(value: Int) {
        // Gated on isHomeActivityLaunched; earlier writes are dropped.
        if (!isHomeActivityLaunched()) return
        application.preferencesDataStore.updateData(UpdateDisplayRateUsSessionCounterAction(value))
    }

    suspend fun saveUserTier(userTier: UserTier) {
        // Stores the tier through UpdateUserStatusAction in the same store that observeUserTier
        // reads.
        application.preferencesDataStore.updateData(UpdateUserStatusAction(userTier))
    }

    fun observeUserTier(): Flow<UserTier> {
        // Builds on the store's full data flow rather than the single snapshot that
        // currentPreferences takes.
        return UserStatusFlow(application.preferencesDataStore.data)
    }

    fun observeRateDialogShown(): Flow<Boolean> {
        // Emits on every preferences update, including ones that leave rateDialogWasShown
        // unchanged.
        return RateDialogShownFlow(application.preferencesDataStore.data)
    }

    companion object {
        /**
         * Returned by getFirstDayShowLimit.
         */
        private const val FIRST_DAY_SHOW_LIMIT = 3

        @Volatile
        private var INSTANCE: DataSourceImpl? = null

        fun getInstance(): DataSourceImpl {
            // Throws until init or setInstance has run, so one of them must come before any
            // getInstance call.
            return INSTANCE ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        }

        fun init(application: Application) {
            // Builds a new instance on every call and replaces any earlier one; callers still
            // holding the old reference keep using it.
            val instance = DataSourceImpl(application)
            setInstance(instance)
        }

        fun setInstance(instance: DataSourceImpl) {
            // Installs the given instance directly. The private constructor means such instances
            // can only have been built inside this class.
            INSTANCE = instance
        }
    }
}
