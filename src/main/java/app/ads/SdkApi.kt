/*
 * Declares the host app's entry points into the SDK for ads and analytics: callers show ads and
 * log events, then watch the two flows for closed interstitials and load state.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerRequest
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the SDK offers the host app for ads and events; SdkFacade implements it.
 */
interface SdkApi {
    fun showInterstitial(activity: AppCompatActivity, force: Boolean)

    fun showBanner(lifecycleOwner: LifecycleOwner, bannerRequest: BannerRequest)

    /**
     * Sends one event that carries exactly one string parameter.
     */
    fun trackEvent(eventName: String, paramName: String, paramValue: String)

    // Emits once each time a shown interstitial is closed, or showInterstitial shows none
    fun observeShowEvents(): SharedFlow<Unit>

    // The load state of the next interstitial
    fun observeUiState(): StateFlow<UiState<Unit>>
}
