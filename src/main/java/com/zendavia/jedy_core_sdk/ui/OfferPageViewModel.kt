/*
 * Holds the state for the subscription offer page: the purchase status and subscription product
 * details from InAppPurchaseManager, plus a loading flag set by the page. The purchase button is
 * enabled only while the status data is NOT_PURCHASED and nothing is loading. Each successful load
 * of product details logs a show-page event.
 */
package com.zendavia.jedy_core_sdk.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import billing.PurchaseStatus

class OfferPageViewModel : ViewModel() {

    val purchaseStatus = InAppPurchaseManager.getPurchaseStatusFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.InitialState)
    val skuDetails = InAppPurchaseManager.getSkuDetailsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.InitialState)

    fun setLoading(value: Boolean) {
        _loadingState.value = value
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Must follow loadingState in declaration order, since initializers run top to bottom. The
     * value starts as false and stays false while a purchase is loading, whatever the status.
     */
    val purchaseBtnEnabled =
        purchaseStatus.combine(loadingState) { status, isLoading ->
            status.getDataOrNull() == PurchaseStatus.NOT_PURCHASED
                    && !isLoading
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        viewModelScope.launch {
            // This collection keeps skuDetails subscribed for the ViewModel's lifetime, so
            // WhileSubscribed does not stop its upstream while the ViewModel lives. StateFlow
            // skips equal values, so an unchanged result is not logged twice.
            skuDetails.collect(OfferShowPageLogger)
        }
    }

    private object OfferShowPageLogger : FlowCollector<UiState<SkuDetails>> {
        override suspend fun emit(value: UiState<SkuDetails>) {
            logShowPage(value)
        }

        private suspend fun logShowPage(state: UiState<SkuDetails>) {
            if (state is UiState.SuccessState) {
                SdkFacade.trackEvent("offer_show_page", "product_id", state.data.sku)
            }
        }
    }
}
