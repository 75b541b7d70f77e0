/*
 * Holds the state for a one-time offer page. It exposes the purchase status and three
 * product-detail flows from InAppPurchaseManager, a countdown to the stored offer end time, and a
 * signal when that time runs out. The purchase button is enabled only while the status data is
 * NOT_PURCHASED and no purchase is loading. The one-time product details are collected for the
 * ViewModel's whole life, so each successful load logs a show-page event.
 */
package com.zendavia.jedy_core_sdk.ui

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import app.datasource.DataSourceImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import billing.PurchaseStatus
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class OfferOneTimePageViewModel : ViewModel() {

    val purchaseStatus = InAppPurchaseManager.getPurchaseStatusFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.InitialState)
    val skuDetails = InAppPurchaseManager.getSkuOneTimeDetailsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.InitialState)

    val skuDetailsSubs = InAppPurchaseManager.getSkuDetailsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.InitialState)
    val skuFullPriceDetails = InAppPurchaseManager.getSkuFullPriceDetailsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.InitialState)

    private val _timer = MutableStateFlow<String?>(null)
    val timer = _timer.asStateFlow()

    private val _onTimeEnd = MutableSharedFlow<Unit>()
    val onTimeEnd = _onTimeEnd.asSharedFlow()

    fun setLoading(value: Boolean) {
        _loadingState.value = value
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Declared after loadingState because property initializers run top to bottom; placed earlier,
     * combine would receive an uninitialized flow.
     */
    val purchaseBtnEnabled =
        purchaseStatus.combine(loadingState) { status, isLoading ->
            status.getDataOrNull() == PurchaseStatus.NOT_PURCHASED
                    && !isLoading
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        // Steps one second at a time towards the stored end time, publishing the remaining time,
        // then signals that the offer time is over
        viewModelScope.launch {
            // The end time must be stored before this ViewModel is created, because the !! throws
            // when it is null.
            val endTime = DataSourceImpl.getInstance().getOfferOneTimeEndTime()!!
            var now = LocalDateTime.now()
            while (now.isBefore(endTime)) {
                // The clock is read once and then advanced by one second per step. With 65 seconds
                // left, the first value is 64 seconds, shown as 01:04, and the last is 00:00. An
                // end time already in the past skips the loop and ends the offer at once.
                now = now.plusSeconds(1L)
                val remaining = Duration.between(now, endTime)
                _timer.emit(DateUtils.formatElapsedTime(remaining.toMillis() / 1000L))
                delay(1000L)
            }
            // A shared flow with no replay drops this signal if nothing is collecting onTimeEnd
            // yet.
            _onTimeEnd.emit(Unit)
        }

        viewModelScope.launch {
            skuDetails.collect(OneTimeShowPageLogger)
        }
    }

    private object OneTimeShowPageLogger : FlowCollector<UiState<SkuDetails>> {
        override suspend fun emit(value: UiState<SkuDetails>) {
            logShowPage(value)
        }

        private suspend fun logShowPage(state: UiState<SkuDetails>) {
            if (state is UiState.SuccessState) {
                SdkFacade.trackEvent("offer_onetime_show_page", "product_id", state.data.sku)
            }
        }
    }
}
