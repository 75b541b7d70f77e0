/*
 * Runs the splash screen: it applies the user's stored language to the context, then fetches
 * Firebase Remote Config and copies each flag, ad unit id and setting into AppPreferences so later
 * screens can read them locally. attachBaseContext runs before onCreate, so it sets the locale
 * with its own AppPreferences instance, while the sharedPreferencesManager field is only assigned
 * in onCreate. The copy runs whether the fetch succeeds, fails or is cancelled, and stores the
 * active or default values. Because the fetch is asynchronous, the splash is shown before the copy
 * has finished.
 */
package base.project.ui.splash

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ext.withLocale
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences
import com.zendavia.jedy_core_sdk.SdkFacade
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class SplashActivity : AppCompatActivity() {
    private lateinit var sharedPreferencesManager: AppPreferences
    private lateinit var remoteConfig: FirebaseRemoteConfig

    private fun remoteConfigInit(remoteConfig: FirebaseRemoteConfig) {
        // Fetches are served from cache unless the last successful fetch is older than 4200
        // seconds (70 minutes).
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(4200)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Each of the three outcomes calls remoteSetting, so preferences are written even offline,
        // using whatever values are active at that point.
        remoteConfig.fetchAndActivate()
            .addOnCanceledListener {
                remoteSetting(remoteConfig)
            }
            .addOnSuccessListener {
                remoteSetting(remoteConfig)
            }
            .addOnFailureListener {
                remoteSetting(remoteConfig)
            }
    }

    /**
     * Copies remote values into preferences under the same key names, except
     * homeInterstitialActive, which is read into a differently named local. This needs
     * sharedPreferencesManager to be set, which onCreate does before it calls remoteConfigInit.
     */
    private fun remoteSetting(remoteConfig: FirebaseRemoteConfig) {

        val showRateMeDialog = remoteConfig.getBoolean("showRateMeDialog")
        sharedPreferencesManager.putBoolean(
            "showRateMeDialog",
            showRateMeDialog
        )

        val adsIsActive = remoteConfig.getBoolean("adsIsActive")
        sharedPreferencesManager.putBoolean(
            "adsIsActive",
            adsIsActive
        )

        val homePageBannerIsActive = remoteConfig.getBoolean("homePageBannerIsActive")
        sharedPreferencesManager.putBoolean(
            "homePageBannerIsActive",
            homePageBannerIsActive
        )

        val downloadPageInterstitialActive =
            remoteConfig.getBoolean("downloadPageInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "downloadPageInterstitialActive",
            downloadPageInterstitialActive
        )

        val shareInterstitialActive =
            remoteConfig.getBoolean("shareInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "shareInterstitialActive",
            shareInterstitialActive
        )

        // Interval values arrive as strings and are parsed with toInt. A value like "3" stores 3,
        // but a non-numeric string throws NumberFormatException inside the listener and stops the
        // later keys from being stored.
        val downloadPageInterstitialInterval =
            remoteConfig.getString("downloadPageInterstitialInterval")
        sharedPreferencesManager.putInt(
            "downloadPageInterstitialInterval",
            downloadPageInterstitialInterval.toInt()
        )

        val admostAppId =
            remoteConfig.getString("admostAppId")
        sharedPreferencesManager.putString(
            key = "admostAppId",
            value = admostAppId
        )

        val admostInterstitialId =
            remoteConfig.getString("admostInterstitialId")
        sharedPreferencesManager.putString(
            key = "admostInterstitialId",
            value = admostInterstitialId
        )

        val admostBannerId =
            remoteConfig.getString("admostBannerId")
        sharedPreferencesManager.putString(
            key = "admostBannerId",
            value = admostBannerId
        )

        val admostMediumBannerId =
            remoteConfig.getString("admostMediumBannerId")
        sharedPreferencesManager.putString(
            key = "admostMediumBannerId",
            value = admostMediumBannerId
        )

        val homePageMediumBannerIsActive = remoteConfig.getBoolean("homePageMediumBannerIsActive")
        sharedPreferencesManager.putBoolean(
            "homePageMediumBannerIsActive",
            homePageMediumBannerIsActive
        )

        val homePageInterstitialIsActive = remoteConfig.getBoolean("homeInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "homeInterstitialActive",
            homePageInterstitialIsActive
        )

        val apiHost =
            remoteConfig.getString("apiHost")
        sharedPreferencesManager.putString(
            key = "apiHost",
            value = apiHost
        )

        val admostAppOpenAdId =
            remoteConfig.getString("admostAppOpenAdId")
        sharedPreferencesManager.putString(
            key = "admostAppOpenAdId",
            value = admostAppOpenAdId
        )

        val discoverPageInterstitialActive =
            remoteConfig.getBoolean("discoverPageInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "discoverPageInterstitialActive",
            discoverPageInterstitialActive
        )

        val discoverPageInterstitialInterval =
            remoteConfig.getString("discoverPageInterstitialInterval")
        sharedPreferencesManager.putInt(
            "discoverPageInterstitialInterval",
            discoverPageInterstitialInterval.toInt()
        )

        val ttjs =
            remoteConfig.getString("ttjs")
        sharedPreferencesManager.putString(
            key = "ttjs",
            value = ttjs
        )
    }

    private fun splashScreenClose() {
        SdkFacade.showSplash(this)
    }

    override fun attachBaseContext(base: Context?) {
        // update the context locale by choosing one which is selected by the user in settings.
        val preferencesManager = AppPreferences(base!!)
        // API 24 and later expose a locale list, so the first entry is used; older versions only
        // have the single locale field. The system language is the fallback when no appLanguage
        // has been stored.
        val systemLanguage: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].language
        } else {
            Resources.getSystem().configuration.locale.language
        }
        AnalyticsTracker.logEvent("SplashActivityScreen", "attachBaseContext")
        // Passing the locale-adjusted context, wrapped, to super makes resources in this activity
        // resolve in that language.
        val context = base.withLocale(preferencesManager.getString("appLanguage", systemLanguage))
        super.attachBaseContext(ContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Must be assigned before remoteConfigInit, because the remote config listeners write
        // through this field.
        sharedPreferencesManager = AppPreferences(this)

        // Remote config init
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfigInit(remoteConfig)

        // Called right after the fetch starts, not inside its listeners, so the splash shown by
        // SdkFacade does not wait for remote values.
        splashScreenClose()
    }
}
