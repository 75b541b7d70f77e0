/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing-ktx): Play's billing service is not on this
 * host, so these are the members the SDK calls, answering as an unpaid user's device does. The connection succeeds,
 * no purchase is owned, product details come from catalogue.properties beside this file, and a purchase flow ends
 * without a purchase. Only a test's own call to grantPurchase gives the user a purchase.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Properties

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        // Unlike Play Billing, where isReady turns true only after the asynchronous bind to Play's
        // service, it is true at once here. Setup always reports OK on the next main-looper turn,
        // and onBillingServiceDisconnected is never called.
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    // The user leaves Play's purchase sheet without buying
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        main.post {
            // Play's purchase sheet is never shown. The call returns OK, and the listener then
            // gets USER_CANCELED on the next main-looper turn.
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "Purchase cancelled"), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun purchases(skuType: String): List<Purchase> =
        owned.filter { catalogue[it.skus.first()]?.type == skuType }

    internal fun details(params: SkuDetailsParams): List<SkuDetails> =
        params.skusList.mapNotNull { catalogue[it] }.filter { it.type == params.skuType }

    internal fun acknowledge(token: String): BillingResult {
        val purchase = owned.firstOrNull { it.purchaseToken == token }
            ?: return BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase")
        owned[owned.indexOf(purchase)] = purchase.copy(isAcknowledged = true)
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        /**
         * The library's build throws IllegalArgumentException when no listener was set or
         * enablePendingPurchases was not called; this one builds in both cases.
         */
        fun build() = BillingClient(listener)
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    companion object {
        private val main by lazy { Handler(Looper.getMainLooper()) }
        private val owned = mutableListOf<Purchase>()

        // sku=type,price,subscription period,free-trial period
        private val catalogue: Map<String, SkuDetails> by lazy {
            val properties = Properties()
            BillingClient::class.java.getResourceAsStream("catalogue.properties")!!.use { properties.load(it) }
            properties.stringPropertyNames().associateWith { sku ->
                val (type, price, period, trial) = (properties.getProperty(sku) + ",,,").split(",")
                SkuDetails(sku, type, price, period, trial)
            }
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        // For tests only: the user now owns this product
        fun grantPurchase(sku: String, purchaseState: Int = Purchase.PurchaseState.PURCHASED) {
            owned += Purchase(listOf(sku), "token-$sku-${owned.size}", purchaseState, false)
        }
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

data class BillingResult(val responseCode: Int, val debugMessage: String = "")

data class Purchase(val skus: List<String>, val purchaseToken: String, val purchaseState: Int, val isAcknowledged: Boolean) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

data class SkuDetails(
    val sku: String,
    val type: String,
    val price: String,
    val subscriptionPeriod: String,
    val freeTrialPeriod: String,
)

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus = listOf<String>()
        private var type = BillingClient.SkuType.INAPP

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

// The billing-ktx suspend calls
suspend fun BillingClient.queryPurchasesAsync(skuType: String) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), purchases(skuType))

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) =
    SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), details(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) = acknowledge(params.purchaseToken)
