/*
 * Owns the SDK's ad state for the whole process. init chooses the provider for the configured
 * network, turns its interstitial and native-ad flows into state flows, then starts the provider
 * and ad loading. Every other method reads lateinit fields, so calling one before init throws
 * UninitializedPropertyAccessException. Showing an interstitial either plays the loaded ad or
 * closes at once, and both paths end in the provider's interstitialClosed flow.
 */
package app.ads

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.banner.BannerRequest
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdStateMappingFlow
import com.zendavia.jedy_core_sdk.providers.ads.admob.NativeAdStateMappingFlow
import com.zendavia.jedy_core_sdk.providers.ads.admob.BannerShowCoroutine
import com.zendavia.jedy_core_sdk.providers.ads.admob.LoadAdsCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

/**
 * The SDK's ads: keeps an interstitial and the exit-dialog native ad loaded, shows the interstitial and banners.
 */
class AdsManager private constructor() {

    private val scope = ProcessLifecycleOwner.get().lifecycleScope
    private lateinit var provider: AdMobAdProvider
    private lateinit var interstitialState: StateFlow<UiState<Unit>>
    private lateinit var nativeAdState: StateFlow<UiState<Unit>>

    fun init(application: Application) {
        val dataSource = DataSourceImpl.getInstance()
        // An exhaustive when over AdProvider, so a new network fails to compile here until it gets
        // a branch.
        provider = when (dataSource.getAdProvider()) {
            AdProvider.ADMOB -> AdMobAdProvider(application, dataSource)
        }
        // The mapping reads only the state, never the ad itself
        @Suppress("UNCHECKED_CAST")
        interstitialState = AdStateMappingFlow(provider._interstitialAd as Flow<UiState<out Unit>>)
            .stateIn(scope, SharingStarted.Eagerly, UiState.InitialState)
        // Eagerly starts collecting at once in the process scope, so the state stays current even
        // with no observer; it reads InitialState until the first emission.
        @Suppress("UNCHECKED_CAST")
        nativeAdState = NativeAdStateMappingFlow(provider._nativeAd as Flow<UiState<out Unit>>)
            .stateIn(scope, SharingStarted.Eagerly, UiState.InitialState)
        provider.initialize(scope)
        // Loading starts after initialize and runs in the process scope, so closing a screen does
        // not cancel it.
        scope.launch { LoadAdsCoroutine(provider, scope)() }
    }

    // Shows the loaded interstitial and records when; with none loaded, skips it
    fun showInterstitial(activity: AppCompatActivity) {
        // getDataOrNull gives the ad only when the state holds one; otherwise the call falls
        // through to skipInterstitial.
        val interstitialAd = provider._interstitialAd.value.getDataOrNull() ?: return skipInterstitial()
        interstitialAd.show(activity)
        // The time is recorded right after show is called, not when the ad is closed.
        scope.launch { DataSourceImpl.getInstance().setInterstitialLastTimeShown(LocalDateTime.now()) }
    }

    // No ad is shown: the closed event goes out at once, so whoever waits for it goes on
    fun skipInterstitial() = provider.onInterstitialAdClose()

    fun showBanner(lifecycleOwner: LifecycleOwner, bannerRequest: BannerRequest) {
        // Waits until the owner is at least STARTED, and the owner's lifecycleScope cancels the
        // work when the owner is destroyed.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            BannerShowCoroutine(bannerRequest, provider, lifecycleOwner)()
        }
    }

    fun observeShowEvents(): SharedFlow<Unit> = provider.interstitialClosed

    fun observeUiState(): StateFlow<UiState<Unit>> = interstitialState

    // The load state of the exit dialog's native ad
    fun observeBannerState(): StateFlow<UiState<Unit>> = nativeAdState

    companion object {
        val instance = AdsManager()
    }
}
