package com.zendavia.jedy_core_sdk

import ads.InterstitialEventSource
import androidx.appcompat.app.AppCompatActivity
import billing.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Picks the next screen from the purchase status, the offer and interpage SKU details, and the
 * interstitial state. All observers run in scope.
 */
internal class Router(
    private val firebaseSource: FirebasePersistentSource,
    private val sharedPrefsDataSource: SharedPreferencesDataSource,
    private val billingRepository: BillingRepository,
    private val scope: CoroutineScope
) {

    fun setPurchaseStatusObserver(
        activity: AppCompatActivity,
        needToShowInterstitial: Boolean
    ) {
        scope.launch {
            billingRepository.getPurchaseStatus().collect { state ->
                when (state) {
                    is UiState.SuccessState -> {
                        setNavigation(
                            activity,
                            state.data == PurchaseStatus.PURCHASED,
                            needToShowInterstitial
                        )
                        // Only the first settled status drives navigation. cancel ends this
                        // collection so later emissions don't navigate again.
                        cancel()
                    }

                    is UiState.ErrorState -> {
                        // A failed purchase check is treated as not premium, so the offer flow
                        // still runs.
                        setNavigation(activity, false, needToShowInterstitial)
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

    private suspend fun setNavigation(
        activity: AppCompatActivity,
        isPremium: Boolean,
        needToShowInterstitial: Boolean
    ) {
        // Premium users never see an offer. Home is launched only on the interstitial path.
        if (isPremium) {
            if (needToShowInterstitial) {
                launchHomeActivity(activity, true)
            }
            return
        }
        showOfferPage(activity, needToShowInterstitial) { isOfferShown ->
            // an offer page took over the navigation
            if (isOfferShown) return@showOfferPage
            // When rate-us applies, the interstitial is handed to scheduleInterstitialCheck
            // instead of shown here.
            if (shouldShowRateUs()) {
                if (needToShowInterstitial) {
                    closeOfferPageActivity(activity)
                }
                scheduleInterstitialCheck()
            } else if (needToShowInterstitial) {
                launchHomeActivity(activity, true)
            } else {
                showInterstitialOnCurrentActivity()
            }
        }
    }

    fun onLaunchInterstitial(activity: AppCompatActivity) {
        scope.launch {
            setInterstitialObserver(activity) {
                // nothing to do once the ad is closed
            }
        }
    }

    private fun setInterstitialObserver(
        activity: AppCompatActivity,
        onAdClosed: suspend () -> Unit
    ) {
        scope.launch {
            InterstitialEventSource.loadState().collect { state ->
                when (state) {
                    is UiState.SuccessState -> {
                        InterstitialEventSource.show(activity)
                        // waits for the ad to be closed
                        InterstitialEventSource.events().collect {
                            onAdClosed()
                            cancel()
                        }
                    }

                    is UiState.ErrorState -> {
                        // A failed load still calls onAdClosed, so the caller proceeds as if the
                        // ad had closed.
                        onAdClosed()
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Reports to [onResult] whether an offer page was shown.
     */
    private suspend fun showOfferPage(
        activity: AppCompatActivity,
        needToShowInterstitial: Boolean,
        onResult: suspend (Boolean) -> Unit
    ) {
        coroutineScope {
            // combine emits only once both flows have a value. Pairs in neither success nor error
            // fall through, and collection keeps waiting.
            combine(
                billingRepository.getOfferSkuDetails(),
                billingRepository.getInterpageSkuDetails()
            ) { offerState, interpageState ->
                Pair(offerState, interpageState)
            }.collect { states ->
                when {
                    states.first.isSuccess() && states.second.isSuccess() -> {
                        // The interpage takes priority over the offer page, and at most one of
                        // them is launched.
                        val isShown = if (shouldShowInterpage()) {
                            launchInterpage(activity, needToShowInterstitial)
                            true
                        } else if (shouldShowOfferPage(activity)) {
                            launchOfferPage(activity, needToShowInterstitial)
                            true
                        } else {
                            false
                        }
                        onResult(isShown)
                        cancel()
                    }

                    // Without interpage details only the offer page is considered.
                    states.first.isSuccess() && states.second.isError() -> {
                        val isShown = if (shouldShowOfferPage(activity)) {
                            launchOfferPage(activity, needToShowInterstitial)
                            true
                        } else {
                            false
                        }
                        onResult(isShown)
                        cancel()
                    }

                    // Without offer details only the interpage is considered.
                    states.first.isError() && states.second.isSuccess() -> {
                        val isShown = if (shouldShowInterpage()) {
                            launchInterpage(activity, needToShowInterstitial)
                            true
                        } else {
                            false
                        }
                        onResult(isShown)
                        cancel()
                    }

                    states.first.isError() && states.second.isError() -> {
                        onResult(false)
                        cancel()
                    }
                }
            }
        }
    }
}
