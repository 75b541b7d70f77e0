/*
 * Wraps the Google Mobile Ads SDK: one-time initialisation, loading interstitial and native ads
 * into state flows, and creating and loading banner views. Interstitial and native results live in
 * _interstitialAd and _nativeAd, which are internal so other classes in the module can set them.
 * initialize must have run for waitForAdmobInitialization to return. setNativeAd renders whichever
 * native state is current.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.banner.BannerRequest
import app.datasource.DataSourceImpl
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.databinding.ZendaviaNativeMediumViewBinding
import com.zendavia.jedy_core_sdk.databinding.ZendaviaNativeSmallViewBinding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * AdMob behind the SDK: initialisation, the interstitial and native ad pipelines (LoadAdsCoroutine and the
 * helpers beside it) and the banner views.
 */
class AdMobAdProvider(
    val application: Application,
    val dataSourceManager: DataSourceImpl,
) {
    /**
     * Both start in InitialState; a StateFlow keeps only the latest state, so a collector that
     * joins late sees the current ad at once.
     */
    internal val _interstitialAd = MutableStateFlow<UiState<InterstitialAd>>(UiState.InitialState)
    internal val _nativeAd = MutableStateFlow<UiState<NativeAd>>(UiState.InitialState)

    // One event per closed interstitial; nobody listening means nobody waits for it
    private val _interstitialClosed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val interstitialClosed: SharedFlow<Unit> = _interstitialClosed.asSharedFlow()

    /**
     * Completed once by initialize; a CompletableDeferred ignores later completions, so a second
     * initialize call leaves the first status in place.
     */
    private val initialization = CompletableDeferred<InitializationStatus>()

    fun initialize(scope: LifecycleCoroutineScope) {
        scope.launch {
            // suspendCoroutine parks this coroutine until InitializationListener resumes the
            // continuation, and the status it resumes with is stored.
            initialization.complete(suspendCoroutine { MobileAds.initialize(application, InitializationListener(it)) })
        }
    }

    suspend fun waitForAdmobInitialization() {
        // Suspends until initialize's coroutine stores a status; without an initialize call it
        // waits until the caller is cancelled.
        initialization.await()
    }

    fun loadInterstitial(scope: LifecycleCoroutineScope) {
        scope.launch { LoadInterstitialCoroutine(this@AdMobAdProvider, scope)() }
    }

    fun loadNativeAd(scope: LifecycleCoroutineScope) {
        scope.launch { LoadNativeAdCoroutine(this@AdMobAdProvider)() }
    }

    suspend fun requestInterstitialAd(context: Context, adUnit: String): InterstitialAd {
        return InterstitialAdLoader(context, adUnit).load()
    }

    /**
     * Both listeners share one continuation, so whichever resumes it ends the wait; nothing
     * returns until one of them does.
     */
    suspend fun requestNativeAd(context: Context, adUnit: String): NativeAd = suspendCoroutine {
        AdLoader.Builder(context, adUnit)
            .forNativeAd(NativeAdLoadListener(it))
            .withAdListener(NativeAdFailureListener(it))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun onInterstitialAdClose() {
        // tryEmit never suspends. With no collector the event is dropped, and with a slow
        // collector the single buffer slot holds it. A further event while that slot is full is
        // refused.
        _interstitialClosed.tryEmit(Unit)
    }

    // The shown ad is used up
    fun resetInterstitialResult() {
        // Collectors then see the initial state again rather than the shown ad.
        _interstitialAd.value = UiState.InitialState
    }

    // A banner for the request, or the native template for the native sizes, added to its container
    fun createAdView(viewContainer: BannerRequest): View {
        val group = viewContainer.group()
        val inflater = LayoutInflater.from(group.context)
        val adView = when (val size = viewContainer.size) {
            // Native templates are inflated unattached, using group for layout params, and get no
            // ad unit here; their ad arrives later through setNativeAd.
            AdBannerSize.NativeSmall -> ZendaviaNativeSmallViewBinding.inflate(inflater, group, false).root
            AdBannerSize.NativeMedium -> ZendaviaNativeMediumViewBinding.inflate(inflater, group, false).root
            else -> AdView(group.context).apply {
                adUnitId = viewContainer.adUnit
                adSize = adSizeOf(size, group)
            }
        }
        // Every branch is added here, which is why the inflates above pass false; adding a view
        // that already has a parent would throw IllegalStateException.
        group.addView(adView)
        return adView
    }

    /**
     * Called only from createAdView's else branch, so the native sizes never reach it; unlisted
     * sizes fall back to AdSize.BANNER.
     */
    private fun adSizeOf(size: AdBannerSize, group: ViewGroup): AdSize = when (size) {
        AdBannerSize.AdaptiveBanner -> AdBannerSize.AdaptiveBanner.getAdaptiveBannerSize(group.context, group)
        is AdBannerSize.CustomBanner -> size.toAdSize()
        AdBannerSize.LargeBanner -> AdSize.LARGE_BANNER
        AdBannerSize.MediumRectangleBanner -> AdSize.MEDIUM_RECTANGLE
        AdBannerSize.FullBanner -> AdSize.FULL_BANNER
        AdBannerSize.LeaderboardBanner -> AdSize.LEADERBOARD
        AdBannerSize.SmartBanner -> AdSize.SMART_BANNER
        AdBannerSize.FluidBanner -> AdSize.FLUID
        else -> AdSize.BANNER
    }

    fun setLifecycleForAdview(adView: AdView, owner: LifecycleOwner) {
        // Each call adds a new observer. The collector below gets the same observer, and its
        // coroutine ends when the owner's lifecycleScope is cancelled on destroy.
        val observer = AdViewLifecycleObserver(adView)
        owner.lifecycle.addObserver(observer)
        owner.lifecycleScope.launch { AdViewLifecycleCollector(owner, observer).collectPremiumState(this) }
    }

    fun requestAd(adView: AdView) {
        // The listener is set before loadAd so that this load's callbacks reach it.
        adView.adListener = BannerAdListener(this)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun setNativeAd(owner: LifecycleOwner, view: TemplateView) {
        // collect on a StateFlow never returns, so this runs until the owner is destroyed. It
        // delivers the current native state first and then each change to NativeAdBinder.
        owner.lifecycleScope.launch { _nativeAd.collect(NativeAdBinder(view)) }
    }
}
