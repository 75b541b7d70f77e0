package base.project.ui.splash

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ext.withLocale
import utils.AnalyticsTracker
import app.tiktok.AppPreferences
import com.zendavia.jedy_core_sdk.SdkFacade
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R
import u5.j
import u5.k

class SplashActivity : AppCompatActivity() {
    private lateinit var sharedPreferencesManager: AppPreferences
    private lateinit var remoteConfig: j

    private fun remoteConfigInit(remoteConfig: j) {
        val configSettings: k = k.b_2()
            .e(4200)
            .c()

        remoteConfig.w(configSettings)
        remoteConfig.y(R.xml.remote_config_defaults)

        // Cancel, success and failure all call remoteSetting, so the preferences are written
        // whatever the outcome.
        remoteConfig.i()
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
     * Each value is stored under the same key it is read with, so a renamed key must change in
     * both places.
     */
    private fun remoteSetting(remoteConfig: j) {

        val showRateMeDialog = remoteConfig.j("showRateMeDialog")
        sharedPreferencesManager.putBoolean(
            "showRateMeDialog",
            showRateMeDialog
        )

        val adsIsActive = remoteConfig.j("adsIsActive")
        sharedPreferencesManager.putBoolean(
            "adsIsActive",
            adsIsActive
        )

        val homePageBannerIsActive = remoteConfig.j("homePageBannerIsActive")
        sharedPreferencesManager.putBoolean(
            "homePageBannerIsActive",
            homePageBannerIsActive
        )

        val downloadPageInterstitialActive =
            remoteConfig.j("downloadPageInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "downloadPageInterstitialActive",
            downloadPageInterstitialActive
        )

        val shareInterstitialActive =
            remoteConfig.j("shareInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "shareInterstitialActive",
            shareInterstitialActive
        )

        // Stored with putInt, unlike the string values, so this key must be read back as an Int.
        val downloadPageInterstitialInterval =
            remoteConfig.n("downloadPageInterstitialInterval")
        sharedPreferencesManager.putInt(
            "downloadPageInterstitialInterval",
            downloadPageInterstitialInterval.toInt()
        )

        val admostAppId =
            remoteConfig.n("admostAppId")
        sharedPreferencesManager.putString(
            key = "admostAppId",
            value = admostAppId
        )

        val admostInterstitialId =
            remoteConfig.n("admostInterstitialId")
        sharedPreferencesManager.putString(
            key = "admostInterstitialId",
            value = admostInterstitialId
        )

        val admostBannerId =
            remoteConfig.n("admostBannerId")
        sharedPreferencesManager.putString(
            key = "admostBannerId",
            value = admostBannerId
        )

        val admostMediumBannerId =
            remoteConfig.n("admostMediumBannerId")
        sharedPreferencesManager.putString(
            key = "admostMediumBannerId",
            value = admostMediumBannerId
        )

        val homePageMediumBannerIsActive = remoteConfig.j("homePageMediumBannerIsActive")
        sharedPreferencesManager.putBoolean(
            "homePageMediumBannerIsActive",
            homePageMediumBannerIsActive
        )

        // Both the read and the stored key are "homeInterstitialActive", not the variable's name.
        val homePageInterstitialIsActive = remoteConfig.j("homeInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "homeInterstitialActive",
            homePageInterstitialIsActive
        )

        val apiHost =
            remoteConfig.n("apiHost")
        sharedPreferencesManager.putString(
            key = "apiHost",
            value = apiHost
        )

        val admostAppOpenAdId =
            remoteConfig.n("admostAppOpenAdId")
        sharedPreferencesManager.putString(
            key = "admostAppOpenAdId",
            value = admostAppOpenAdId
        )

        val discoverPageInterstitialActive =
            remoteConfig.j("discoverPageInterstitialActive")
        sharedPreferencesManager.putBoolean(
            "discoverPageInterstitialActive",
            discoverPageInterstitialActive
        )

        val discoverPageInterstitialInterval =
            remoteConfig.n("discoverPageInterstitialInterval")
        sharedPreferencesManager.putInt(
            "discoverPageInterstitialInterval",
            discoverPageInterstitialInterval.toInt()
        )

        val ttjs =
            remoteConfig.n("ttjs")
        sharedPreferencesManager.putString(
            key = "ttjs",
            value = ttjs
        )
    }

    private fun splashScreenClose() {
        SdkFacade.showSplash(this)
    }

    /**
     * This runs before onCreate, so sharedPreferencesManager is not set yet and a separate
     * AppPreferences is built from base. A null base throws at !!.
     */
    override fun attachBaseContext(base: Context?) {
        // update the context locale by choosing one which is selected by the user in settings.
        val preferencesManager = AppPreferences(base!!)
        // API 24 and up expose a locale list whose first entry is the primary one. Older versions
        // only have the single locale.
        val systemLanguage: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].language
        } else {
            Resources.getSystem().configuration.locale.language
        }
        AnalyticsTracker.track("SplashActivityScreen", "attachBaseContext")
        // A saved "appLanguage" wins. The system language is used only when none is saved.
        val context = base.withLocale(preferencesManager.getString("appLanguage", systemLanguage))
        super.attachBaseContext(ContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // This must be set before remoteConfigInit, because its listeners write through it.
        sharedPreferencesManager = AppPreferences(this)

        // Remote config init
        remoteConfig = j.k()
        remoteConfigInit(remoteConfig)

        // This is called right after the fetch starts, not from its listeners, so the settings may
        // be written after it returns.
        splashScreenClose()
    }
}
