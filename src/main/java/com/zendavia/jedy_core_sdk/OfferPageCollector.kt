/*
 * Receives pairs of product states, offer first and interpage second, and turns the first settled
 * pair into at most one page launch through router. Each settled branch asks router whether its
 * candidate page should show. If so, it starts that page with needToShowInterstitial passed on. It
 * then reports the outcome and cancels scope. A product that failed to load is dropped from the
 * choice, and when both fail router is not asked at all.
 */
package com.zendavia.jedy_core_sdk

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks the offer page once both product states have settled and reports to onResult whether one
 * was shown. Pairs in neither success nor error fall through, and collection keeps waiting;
 * cancelling scope ends it.
 */
internal class OfferPageCollector(
    private val onResult: suspend (Boolean) -> Unit,
    private val router: Router,
    private val activity: AppCompatActivity,
    private val needToShowInterstitial: Boolean,
    private val scope: CoroutineScope,
) : FlowCollector<Pair<UiState<SkuDetails>, UiState<SkuDetails>>> {

    override suspend fun emit(value: Pair<UiState<SkuDetails>, UiState<SkuDetails>>) {
        // run makes the should/start calls below members of router.
        router.run {
            when {
                // Example: with shouldShowOfferOnetimePage() false and
                // shouldShowOfferPage(activity) true, the offer page starts and onResult gets
                // true.
                value.first.isSuccess() && value.second.isSuccess() -> {
                    // The interpage takes priority over the offer page, and at most one of
                    // them is launched.
                    val isShown = if (shouldShowOfferOnetimePage()) {
                        startOfferOneTimePage(activity, needToShowInterstitial)
                        true
                    } else if (shouldShowOfferPage(activity)) {
                        startOfferPageActivity(activity, needToShowInterstitial)
                        true
                    } else {
                        false
                    }
                    // onResult is awaited before the cancel; once scope is cancelled, a suspension
                    // inside onResult would throw CancellationException instead of finishing.
                    onResult(isShown)
                    // This keeps later pairs from reaching emit, so a state that flips afterwards
                    // can't launch a second page.
                    scope.cancel()
                }

                // Without interpage details only the offer page is considered.
                value.first.isSuccess() && value.second.isError() -> {
                    val isShown = if (shouldShowOfferPage(activity)) {
                        startOfferPageActivity(activity, needToShowInterstitial)
                        true
                    } else {
                        false
                    }
                    onResult(isShown)
                    scope.cancel()
                }

                // Without offer details only the interpage is considered.
                value.first.isError() && value.second.isSuccess() -> {
                    val isShown = if (shouldShowOfferOnetimePage()) {
                        startOfferOneTimePage(activity, needToShowInterstitial)
                        true
                    } else {
                        false
                    }
                    onResult(isShown)
                    scope.cancel()
                }

                // Neither product loaded, so router is not consulted and the result is false.
                value.first.isError() && value.second.isError() -> {
                    onResult(false)
                    scope.cancel()
                }
            }
        }
    }
}
