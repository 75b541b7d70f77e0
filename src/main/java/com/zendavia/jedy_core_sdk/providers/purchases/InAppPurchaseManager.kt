/*
 * Wraps the Play Billing client as a process-wide singleton that publishes purchase status and
 * three product-detail lookups as StateFlows of UiState. Creating it through initialize starts a
 * billing connection when a one-time or default SKU is configured. onBillingSetupFinished then
 * starts the four load methods. Each load cancels its previous job, emits LoadingState, and ends
 * in SuccessState or ErrorState. Every SuccessState of purchase status is saved through
 * dataSourceManager.saveUserTier. Each process ON_START reloads any flow left in ErrorState, and
 * purchases started by launchPurchase report back through onPurchasesUpdated.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import billing.PurchaseStatus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.zendavia.jedy_core_sdk.data.models.UiState
import app.datasource.DataSourceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.io.Closeable

/**
 * One instance serves as the billing listener, the setup listener and the process lifecycle
 * observer, so it owns the client and all of its callbacks. The private constructor leaves
 * initialize as the only way to create it.
 */
internal class InAppPurchaseManager private constructor(
    internal val dataSourceManager: DataSourceImpl,
    application: Application
) : PurchasesUpdatedListener,
    BillingClientStateListener,
    Closeable,
    LifecycleEventObserver {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the other loads or the status
     * subscription.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Starts as InitialState. Both retryIfError and onPurchasesUpdated branch on the value it
     * currently holds.
     */
    internal val _purchaseStatus = MutableStateFlow<UiState<PurchaseStatus>>(UiState.InitialState)
    val purchaseStatus: StateFlow<UiState<PurchaseStatus>> = _purchaseStatus.asStateFlow()

    internal val _skuDetails = MutableStateFlow<UiState<SkuDetails>>(UiState.InitialState)
    val skuDetails: StateFlow<UiState<SkuDetails>> = _skuDetails.asStateFlow()

    /**
     * Kept separate from _skuDetails so the two offers load, fail and retry independently.
     */
    internal val _skuOneTimeDetails = MutableStateFlow<UiState<SkuDetails>>(UiState.InitialState)
    val skuOneTimeDetails: StateFlow<UiState<SkuDetails>> = _skuOneTimeDetails.asStateFlow()

    /**
     * Only loadFullPriceSkuDetails fills this flow, querying the full-price SKU as an in-app
     * product.
     */
    internal val _skuFullPriceDetails = MutableStateFlow<UiState<SkuDetails>>(UiState.InitialState)
    val skuFullPriceDetails: StateFlow<UiState<SkuDetails>> = _skuFullPriceDetails.asStateFlow()

    /**
     * enablePendingPurchases lets the client report pending purchases, which handlePurchase maps
     * to PurchaseStatus.PENDING.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * One handle per flow lets a new load cancel the old one, so a stale result cannot overwrite a
     * newer one.
     */
    private var jobPurchaseStatusLoading: Job? = null
    private var jobSkuDetailsLoading: Job? = null
    private var jobSkuOneTimeDetailsLoading: Job? = null
    private var jobSkuFullPriceDetailsLoading: Job? = null

    init {
        scope.launch {
            // Both branches connect the same way, so a connection needs only one of the two SKUs
            // to be non-empty.
            if (dataSourceManager.getOneTimeDefaultSku().isNotEmpty()) {
                connectBillingService()
            } else if (dataSourceManager.getDefaultSku().isNotEmpty()) {
                connectBillingService()
            } else {
                // With neither SKU set, no connection starts and these three flows keep this
                // ErrorState; the full-price flow stays InitialState.
                val errorState = UiState.ErrorState(IllegalStateException("Sku is not available"))
                _purchaseStatus.emit(errorState)
                _skuDetails.emit(errorState)
                _skuOneTimeDetails.emit(errorState)
            }
        }
        subscribeForUserStatus()
        // Observing the whole process makes onStateChanged receive ON_START each time the app
        // comes to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Reports PURCHASED only for an OK acknowledgement; any other response code makes the purchase
     * count as NOT_PURCHASED.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseStatus {
        val ackPurchase = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val ackPurchaseReport = billingClient.acknowledgePurchase(ackPurchase)
        return if (ackPurchaseReport.responseCode == BillingClient.BillingResponseCode.OK) {
            PurchaseStatus.PURCHASED
        } else {
            PurchaseStatus.NOT_PURCHASED
        }
    }

    /**
     * Returns at once; the outcome arrives later in onBillingSetupFinished or
     * onBillingServiceDisconnected.
     */
    private fun connectBillingService() {
        billingClient.startConnection(this)
    }

    internal fun loadFullPriceSkuDetails() {
        jobSkuFullPriceDetailsLoading?.cancel()
        jobSkuFullPriceDetailsLoading = scope.launch {
            flow {
                val fullPriceSku = dataSourceManager.getFullPriceSku()
                // Throwing inside the flow lets catch turn an unset SKU into ErrorState instead of
                // failing the coroutine.
                if (fullPriceSku.isEmpty()) {
                    throw IllegalStateException("SKU is not set, skipping...")
                }
                val res = querySkuDetails(fullPriceSku, BillingClient.SkuType.INAPP)
                emit(res)
            }.map<SkuDetails, UiState<SkuDetails>> { skuDetails ->
                UiState.SuccessState(skuDetails)
            }.onStart {
                // onStart runs before the upstream, so every load first publishes LoadingState.
                // catch sits after map, so it also wraps errors raised by map.
                emit(UiState.LoadingState)
            }.catch { e ->
                emit(UiState.ErrorState(e))
            }.flowOn(Dispatchers.IO).collect {
                _skuFullPriceDetails.emit(it)
            }
        }
    }

    internal fun loadPurchaseStatus() {
        jobPurchaseStatusLoading?.cancel()
        jobPurchaseStatusLoading = scope.launch {
            flow {
                // Loading the status also acknowledges any purchased but unacknowledged items
                // through handlePurchase.
                val currentPurchaseStatuses = queryPurchases().map { purchase ->
                    handlePurchase(purchase)
                }
                // PURCHASED outranks PENDING, which outranks NOT_PURCHASED. For example, [PENDING,
                // PURCHASED] gives PURCHASED, [PENDING, NOT_PURCHASED] gives PENDING, and an empty
                // list gives NOT_PURCHASED.
                val purchaseStatus = when {
                    currentPurchaseStatuses.any { it == PurchaseStatus.PURCHASED } -> {
                        PurchaseStatus.PURCHASED
                    }
                    currentPurchaseStatuses.any { it == PurchaseStatus.PENDING } -> {
                        PurchaseStatus.PENDING
                    }
                    else -> {
                        PurchaseStatus.NOT_PURCHASED
                    }
                }
                emit(purchaseStatus)
            }.map<PurchaseStatus, UiState<PurchaseStatus>> { purchaseStatus ->
                UiState.SuccessState(purchaseStatus)
            }.onStart {
                emit(UiState.LoadingState)
            }.catch { e ->
                emit(UiState.ErrorState(e))
            }.flowOn(Dispatchers.IO).collect {
                _purchaseStatus.emit(it)
            }
        }
    }

    internal fun loadSkuDetails(isOneTimeOffer: Boolean) {
        // The flag decides which job is cancelled and which StateFlow receives the results.
        when (isOneTimeOffer) {
            true -> jobSkuOneTimeDetailsLoading?.cancel()
            false -> jobSkuDetailsLoading?.cancel()
        }

        val loadingJob = scope.launch {
            flow {
                // skuDetailsFlowSource gets this flow's collector and emits through it. A null
                // value fails the !! in map, and catch turns that failure into ErrorState.
                skuDetailsFlowSource(isOneTimeOffer, this)
            }.map<SkuDetails?, UiState<SkuDetails>> { skuDetails ->
                UiState.SuccessState(skuDetails!!)
            }.onStart {
                emit(UiState.LoadingState)
            }.catch { e ->
                emit(UiState.ErrorState(e))
            }.flowOn(Dispatchers.IO).collect {
                when (isOneTimeOffer) {
                    true -> _skuOneTimeDetails.emit(it)
                    false -> _skuDetails.emit(it)
                }
            }
        }

        // The job is stored under the same flag so the next call for that offer can cancel it.
        when (isOneTimeOffer) {
            true -> jobSkuOneTimeDetailsLoading = loadingJob
            false -> jobSkuDetailsLoading = loadingJob
        }
    }

    internal suspend fun handlePurchase(purchase: Purchase): PurchaseStatus {
        // Only an unacknowledged PURCHASED item reaches the server, through acknowledgePurchase.
        // Already acknowledged items map straight to PURCHASED, and any state other than PURCHASED
        // or PENDING becomes NOT_PURCHASED.
        return when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                } else PurchaseStatus.PURCHASED
            }
            Purchase.PurchaseState.PENDING -> {
                PurchaseStatus.PENDING
            }
            else -> {
                PurchaseStatus.NOT_PURCHASED
            }
        }
    }

    private suspend fun queryPurchases(): List<Purchase> {
        val subscriptionResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        val inAppResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        // If either query is not OK, the whole lookup fails, so a status is never built from one
        // half. The returned list holds subscriptions first, then in-app items.
        if (subscriptionResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK
            || inAppResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK
        ) {
            throw IllegalStateException("Response is not OK")
        }
        return subscriptionResult.purchasesList + inAppResult.purchasesList
    }

    internal suspend fun querySkuDetails(skuId: String, skuType: String): SkuDetails {
        val skuList = listOf(skuId)
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList)
            .setType(skuType)
            .build()
        val skuDetailsResult = billingClient.querySkuDetails(params)

        if (skuDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalStateException("Response is not OK")
        }
        // A null list throws from requireNotNull, and an empty list throws NoSuchElementException
        // from first(). The load flows turn both into ErrorState.
        return requireNotNull(skuDetailsResult.skuDetailsList).first()
    }

    private fun retryIfError() {
        // Does nothing while the client is not ready. Otherwise it reloads only the flows in
        // ErrorState and leaves loaded, loading and initial ones alone.
        if (billingClient.isReady) {
            if (_purchaseStatus.value is UiState.ErrorState) {
                loadPurchaseStatus()
            }
            if (_skuDetails.value is UiState.ErrorState) {
                loadSkuDetails(isOneTimeOffer = false)
            }
            if (_skuOneTimeDetails.value is UiState.ErrorState) {
                loadSkuDetails(isOneTimeOffer = true)
            }
            if (_skuFullPriceDetails.value is UiState.ErrorState) {
                loadFullPriceSkuDetails()
            }
        }
    }

    private fun subscribeForUserStatus() {
        scope.launch {
            // StateFlow replays its current value and skips equal consecutive values, so
            // saveUserTier runs once per distinct SuccessState.
            _purchaseStatus.collect {
                if (it is UiState.SuccessState) {
                    dataSourceManager.saveUserTier(it.data.value)
                }
            }
        }
    }

    override fun close() {
        jobPurchaseStatusLoading?.cancel()
        jobSkuDetailsLoading?.cancel()
        // After endConnection the client is no longer ready, so a later ON_START reloads nothing.
        billingClient.endConnection()
    }

    override fun onBillingServiceDisconnected() {
        scope.launch {
            // RETRY_DELAY is 4000 ms, so each disconnect callback schedules one reconnect attempt
            // about 4 seconds later.
            delay(RETRY_DELAY)
            connectBillingService()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        scope.launch {
            // On OK, all four loads start at once. On any other code, three flows get ErrorState
            // and the full-price flow keeps its previous state.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                loadPurchaseStatus()
                loadSkuDetails(isOneTimeOffer = false)
                loadSkuDetails(isOneTimeOffer = true)
                loadFullPriceSkuDetails()
            } else {
                _purchaseStatus.emit(UiState.ErrorState(Exception("Response is not OK")))
                _skuDetails.emit(UiState.ErrorState(Exception("Response is not OK")))
                _skuOneTimeDetails.emit(UiState.ErrorState(Exception("Response is not OK")))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only OK results with a non-null list are handled, and only their first purchase is used.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val purchase = purchases.firstOrNull()
            if (purchase != null) {
                scope.launch {
                    // The status is updated only while it holds SuccessState. A purchase that
                    // arrives during a load or after an error is left to that load or to
                    // retryIfError.
                    if (_purchaseStatus.value is UiState.SuccessState) {
                        // handlePurchase may call acknowledgePurchase, so it runs on IO.
                        val purchaseStatus = withContext(Dispatchers.IO) {
                            handlePurchase(purchase)
                        }
                        _purchaseStatus.emit(UiState.SuccessState(purchaseStatus))
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The process reaches ON_START when its first activity starts, which gives failed
            // loads another try each time the app returns to the foreground.
            Lifecycle.Event.ON_START -> {
                retryIfError()
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun purchase(activity: Activity, skuDetails: SkuDetails): Boolean {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // True means only that the purchase screen launched with OK; the purchase result arrives
        // later in onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, billingFlowParams)
            .responseCode == BillingClient.BillingResponseCode.OK
    }

    companion object {
        private const val TAG = "InAppPurchaseManager"
        private const val RETRY_DELAY = 4000L
        /**
         * Matches the substrings onetime or one_time.
         */
        internal val ONE_TIME_PURCHASE_IDENTIFIER = Regex("onetime|one_time")

        /**
         * Volatile makes the instance written inside the synchronized block in initialize visible
         * to the getters, which read it without locking.
         */
        @Volatile private var INSTANCE: InAppPurchaseManager? = null

        /**
         * Calls after the first are no-ops, so the first Application passed is the one kept.
         */
        fun initialize(application: Application) {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = InAppPurchaseManager(DataSourceImpl.getInstance(), application)
                }
            }
        }

        /**
         * This getter, the other getters and launchPurchase all throw IllegalStateException until
         * initialize has run.
         */
        fun getPurchaseStatusFlow(): StateFlow<UiState<PurchaseStatus>> {
            return INSTANCE?.purchaseStatus ?: throw IllegalStateException(
                "InAppPurchaseManager was not initialized"
            )
        }

        fun getSkuDetailsFlow(): StateFlow<UiState<SkuDetails>> {
            return INSTANCE?.skuDetails ?: throw IllegalStateException(
                "InAppPurchaseManager was not initialized"
            )
        }

        fun getSkuFullPriceDetailsFlow(): StateFlow<UiState<SkuDetails>> {
            return INSTANCE?.skuFullPriceDetails ?: throw IllegalStateException(
                "InAppPurchaseManager was not initialized"
            )
        }

        fun getSkuOneTimeDetailsFlow(): StateFlow<UiState<SkuDetails>> {
            return INSTANCE?.skuOneTimeDetails ?: throw IllegalStateException(
                "InAppPurchaseManager was not initialized"
            )
        }

        fun launchPurchase(activity: Activity, skuDetails: SkuDetails): Boolean {
            return INSTANCE?.purchase(activity, skuDetails) ?: throw IllegalStateException(
                "InAppPurchaseManager was not initialized"
            )
        }
    }
}
