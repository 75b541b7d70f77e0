package com.zendavia.jedy_core_sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import app.ads.AdsManager
import app.ads.SdkApi
import app.banner.BannerRequest
import app.startup.SdkInitializer
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference

object SdkFacade : SdkApi {

    /**
     * Weak references let this process-wide object point at screens without keeping a destroyed
     * activity or fragment in memory.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var currentFragment: WeakReference<Fragment>? = null
    private var testMode = false

    @JvmStatic
    fun skipNextInterstitial(context: Context) {
        Router.getInstance(context).skipNextInterstitial()
    }

    /**
     * A null fragmentMapping is treated as an empty map. Until the first screen callback fires,
     * both weak references stay null, so the getters below return null.
     */
    @JvmStatic
    fun init(application: Application, fragmentMapping: Map<Class<*>, String>?) {
        SdkInitializer.init(application)

        DataSourceImpl.init(application)
        InAppPurchaseManager.initialize(application)
        AdsManager.instance.init(application)

        AnalyticsManager.init(application)
        // Keeps weak references to the activity and fragment currently on screen
        application.registerActivityLifecycleCallbacks(
            ScreenLifecycleCallbacks(
                fragmentMapping ?: emptyMap(),
                onActivityChange = { activity ->
                    currentActivity = WeakReference(activity)
                },
                onFragmentChange = { fragment ->
                    currentFragment = if (fragment != null) WeakReference(fragment) else null
                }
            )
        )
    }

    @JvmStatic
    fun setTestMode(value: Boolean) {
        testMode = value
    }

    @JvmStatic
    fun showSplash(splashActivity: AppCompatActivity) {
        Router.getInstance(splashActivity).onSplashCreated(splashActivity)
    }

    @JvmStatic
    fun showRating(
        activity: AppCompatActivity,
        ratingDialogType: RatingDialogType? = null,
        callback: (() -> Unit)? = null
    ) {
        Router.getInstance(activity).showRateDialog(activity, ratingDialogType, callback)
    }

    /**
     * launchWhenCreated holds the block until the activity is at least CREATED, and lifecycleScope
     * cancels it on destroy. An ad is shown only if Router allows it for this force value and the
     * activity is not an excluded screen; when none is shown, observeShowEvents emits at once, as
     * for a closed ad, so a waiting caller goes on.
     */
    override fun showInterstitial(activity: AppCompatActivity, force: Boolean) {
        activity.lifecycleScope.launchWhenCreated {
            val router = Router.getInstance(activity)
            if (router.isInterstitialAllowed(force)
                && !router.isOnExcludedScreen(activity)
            ) {
                AdsManager.instance.showInterstitial(activity)
            } else {
                AdsManager.instance.skipInterstitial()
            }
        }
    }

    override fun showBanner(lifecycleOwner: LifecycleOwner, bannerRequest: BannerRequest) {
        AdsManager.instance.showBanner(lifecycleOwner, bannerRequest)
    }

    override fun trackEvent(eventName: String, paramName: String, paramValue: String) {
        AnalyticsManager.trackEvent(eventName, paramName, paramValue)
    }

    /**
     * Returns the reference itself. It is null before any screen change, and get() can still
     * return null after collection.
     */
    fun getCurrentActivity() = currentActivity

    /**
     * Also null when the last fragment callback reported no fragment.
     */
    fun getCurrentFragment() = currentFragment

    override fun observeShowEvents(): SharedFlow<Unit> = AdsManager.instance.observeShowEvents()

    override fun observeUiState(): StateFlow<UiState<Unit>> = AdsManager.instance.observeUiState()

    fun getUserTierFlow() = DataSourceImpl.getInstance().observeUserTier()

    /**
     * Test mode reads zendavia.test.properties over the bundled ones and nothing remote.
     */
    fun isTestMode() = testMode

    fun observeRateDialogShown() = DataSourceImpl.getInstance().observeRateDialogShown()
}
