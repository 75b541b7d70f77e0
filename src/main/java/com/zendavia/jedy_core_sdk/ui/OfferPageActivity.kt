package com.zendavia.jedy_core_sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import billing.PurchaseStatus
import billing.SubscriptionPeriod

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.Router
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.ClickableLink
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.adapter.OfferFeaturesAdapter

import app.datasource.DataSourceImpl

import org.threeten.bp.Period

import utils.UiUtils

/**
 * Offer screen that shows a product from the view model and lets the user buy it, try the limited
 * version or close. Its view setup runs inside a coroutine that is started in onCreate.
 */
internal class OfferPageActivity: AppCompatActivity() {

    companion object {

        /**
         * Each extra key starts with the class name, so these keys cannot clash with extras that
         * use plain names in the same intent.
         */
        private val ARG_FIRST_LAUNCH = OfferPageActivity::class.java.name + ".ARG_FIRST_LAUNCH"
        private val ARG_FROM_SPLASH_SCREEN = OfferPageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN"

        private val ARG_MANUAL_START = OfferPageActivity::class.java.name + ".ARG_MANUAL_START"

        /**
         * Packs the three launch flags into the intent. The activity reads them back with
         * getBooleanExtra and a default of false, so an intent built without this method behaves
         * as if every flag were false.
         */
        fun createIntent(
            context: Context,
            firstLaunch: Boolean,
            fromSplashScreen: Boolean,
            manualStart: Boolean
        ): Intent {
            return Intent(context, OfferPageActivity::class.java).apply {

                putExtra(ARG_FIRST_LAUNCH, firstLaunch)
                putExtra(ARG_FROM_SPLASH_SCREEN, fromSplashScreen)
                putExtra(ARG_MANUAL_START, manualStart)
            }
        }

        @JvmStatic
        fun getDescriptionText(context: Context, skuDetails: SkuDetails?): CharSequence? {
            if (skuDetails == null) {
                return null
            }

            return when (skuDetails.type) {
                BillingClient.SkuType.INAPP -> {

                    val descAdditional = context.getString(R.string.jedy_apps_sdk_offer_one_time_page_desc_text)

                    // The one-time text joins the price and the extra description through a
                    // two-placeholder format resource, which puts the price first and the
                    // description second.
                    val descFull = context.getString(
                        R.string.jedy_apps_sdk_ph_2_spaced_slash,
                        skuDetails.price,
                        descAdditional
                    )

                    // The extra description is passed again by itself so that UiUtils can find
                    // that part inside the joined string.
                    UiUtils.replaceClickableParts(descFull, descAdditional)
                }
                BillingClient.SkuType.SUBS -> {

                    // Matches the SKU's period string against the SubscriptionPeriod constants.
                    // Kotlin's first throws NoSuchElementException when no constant has that
                    // period, so an unlisted period ends this call with an exception instead of
                    // returning null.
                    val priceCycle = when (SubscriptionPeriod.values().first {
                        it.period == skuDetails.subscriptionPeriod
                    }) {
                        SubscriptionPeriod.PER_WEEK -> {
                            context.getString(R.string.jedy_apps_sdk_offer_page_week_text)
                        }
                        SubscriptionPeriod.PER_FOUR_WEEKS -> {

                            // Multi-unit cycles are built from a literal count and a plural unit.
                            // For example, PER_FOUR_WEEKS gives "4" and the weeks text joined by
                            // the spaced format.
                            context.getString(
                                R.string.jedy_apps_sdk_ph_2_spaced,
                                "4",
                                context.getString(R.string.jedy_apps_sdk_offer_page_weeks_text)
                            )
                        }
                        SubscriptionPeriod.PER_MONTH -> {
                            context.getString(R.string.jedy_apps_sdk_offer_page_month_text)
                        }
                        SubscriptionPeriod.PER_THREE_MONTHS -> {

                            context.getString(
                                R.string.jedy_apps_sdk_ph_2_spaced,
                                "3",
                                context.getString(R.string.jedy_apps_sdk_offer_page_months_text)
                            )
                        }
                        SubscriptionPeriod.PER_SIX_MONTHS -> {

                            context.getString(
                                R.string.jedy_apps_sdk_ph_2_spaced,
                                "6",
                                context.getString(R.string.jedy_apps_sdk_offer_page_months_text)
                            )
                        }
                        SubscriptionPeriod.PER_YEAR -> {
                            context.getString(R.string.jedy_apps_sdk_offer_page_year_text)
                        }
                    }

                    // An empty freeTrialPeriod selects the short text with only the price and the
                    // cycle. Any other value takes the trial branch below.
                    if (skuDetails.freeTrialPeriod.isEmpty()) {

                        context.getString(
                            R.string.jedy_apps_sdk_offer_page_subscription_info_no_trial_text,
                            skuDetails.price,
                            priceCycle
                        )
                    } else {

                        // Period.parse reads an ISO-8601 period and days returns only its day
                        // field. "P3D" gives "3", and "P1W" gives "7" because the parser turns
                        // weeks into days.
                        val duration = Period.parse(skuDetails.freeTrialPeriod).days.toString()

                        context.getString(
                            R.string.jedy_apps_sdk_offer_page_subscription_info_text,
                            duration,
                            context.getString(R.string.jedy_apps_sdk_offer_page_subscription_info_text_1),
                            skuDetails.price,
                            priceCycle,
                            context.getString(R.string.jedy_apps_sdk_offer_page_subscription_info_text_2),
                        )
                    }
                }
                else -> null
            }
        }
    }

    /**
     * The viewModels delegate ties the view model to this activity, so its flows outlive
     * configuration changes while the views are rebuilt.
     */
    private val viewModel by viewModels<OfferPageViewModel>()

    /**
     * These lateinit views are set only once the setup coroutine reaches getViewsReferences. The
     * listeners and observers are installed after that, so they never read an unset field.
     */
    private lateinit var offerPageSwipeToRefresh: SwipeRefreshLayout
    private lateinit var offerPageCloseBtn: ImageButton
    private lateinit var offerPagePurchaseBtn: Button
    private lateinit var offerPagePurchaseBtnPb: ProgressBar
    private lateinit var offerPageTryLimitedVersionBtn: TextView
    private lateinit var offerPageTermsPrivacyAgreeText: TextView
    private lateinit var offerPagePurchaseDescriptionText: TextView
    private lateinit var offerPageSubscriptionAutoRenewText: TextView
    private lateinit var offerPageFeaturesList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters. The content view must be set before findViewById can find anything,
        // and the views must be bound before the links, initial state, adapter, listeners and
        // observers use them. The layout prefix is passed on so the feature items use the same
        // variant as the page.
        lifecycleScope.launchWhenCreated {
            val layoutPrefix = DataSourceImpl.getInstance().getOfferPageLayoutId()
            setLayout(layoutPrefix)
            getViewsReferences()
            setPrivacyPolicyAndTermsLinks()
            setupViewsInitialState()
            initOfferFeaturesAdapter(layoutPrefix)
            initListeners()
            initObservers()
        }
    }

    /**
     * The layout is chosen by resource name at run time, so each prefix needs a matching layout
     * that declares every id used in getViewsReferences.
     */
    private fun setLayout(layoutPrefix: String) {
        var layout = "zendavia_activity_offer_page"
        // An empty prefix keeps the base name; prefix "b" gives "zendavia_activity_offer_page_b".
        if (layoutPrefix.isNotEmpty()) layout += "_$layoutPrefix"

        setContentView(UiUtils.resourceLayoutIdDefault(this, layout))

        // The status bar color comes from the theme, so it is updated right after the content view
        // is set.
        updateStatusBarColor()
    }

    private fun getViewsReferences() {
        offerPageSwipeToRefresh = findViewById(R.id.offer_page_swipe_to_refresh)
        offerPageCloseBtn = findViewById(R.id.offer_page_close_btn)
        offerPagePurchaseBtn = findViewById(R.id.offer_page_purchase_btn)
        offerPagePurchaseBtnPb = findViewById(R.id.offer_page_purchase_btn_pb)
        offerPageTryLimitedVersionBtn = findViewById(R.id.offer_page_try_limited_version_btn)
        offerPageTermsPrivacyAgreeText = findViewById(R.id.offer_page_terms_privacy_agree_text)
        offerPagePurchaseDescriptionText = findViewById(R.id.offer_page_purchase_description_text)
        offerPageSubscriptionAutoRenewText = findViewById(R.id.offer_page_subscription_auto_renew_text)
        offerPageFeaturesList = findViewById(R.id.offer_page_features_list)
    }

    private fun setupViewsInitialState() {
        // Pull-to-refresh is turned off for the user. The layout is only used as a loading
        // spinner, driven by isRefreshing in the loadingState observer.
        offerPageSwipeToRefresh.isEnabled = false

        // On first launch the close button is gone, leaving purchase and the limited version as
        // the ways out. On other launches the limited-version button and the agreement text are
        // hidden instead, and close is the way out.
        if (intent.getBooleanExtra(ARG_FIRST_LAUNCH, false)) {
            offerPageCloseBtn.visibility = View.GONE

        } else {

            offerPageTryLimitedVersionBtn.visibility = View.GONE
            offerPageTermsPrivacyAgreeText.visibility = View.GONE
        }
    }

    private fun initListeners() {
        offerPagePurchaseBtn.setOnClickListener {
            // A tap counts only when the product has loaded. In any other state nothing is
            // launched or tracked.
            val value = viewModel.skuDetails.value
            if (value is UiState.SuccessState) {

                val data = value.data
                InAppPurchaseManager.launchPurchase(this, data)

                val productId = data.sku

                SdkFacade.trackEvent(
                    "offer_free_trail_button_clicked",
                    "product_id",
                    productId
                )
            }
        }

        offerPageTryLimitedVersionBtn.setOnClickListener {
            // Navigation is started first. The first-offer flag is then stored in a coroutine that
            // runs only while the activity is at least started.
            navigateNext()
            lifecycleScope.launchWhenStarted {
                Router.getInstance(this@OfferPageActivity).setFirstOfferLaunched()
            }

            // The event is tracked only if product data is present. Without a SKU no event is
            // sent.
            viewModel.skuDetails.value.getDataOrNull()?.sku?.let { productId ->
                SdkFacade.trackEvent(
                    "offer_limited_version_button_clicked",
                    "product_id",
                    productId
                )
            }
        }

        offerPageCloseBtn.setOnClickListener {
            navigateNext()

            viewModel.skuDetails.value.getDataOrNull()?.sku?.let { productId ->
                SdkFacade.trackEvent(
                    "offer_close_button_clicked",
                    "product_id",
                    productId
                )
            }
        }
    }

    private fun initObservers() {
        lifecycleScope.launchWhenStarted {
            // Only successful purchase states change the UI. While a purchase is PENDING, the
            // button is made invisible and keeps its space, and the progress bar shows in its
            // place. PURCHASED moves on through navigateNext, just as close does.
            viewModel.purchaseStatus.collect {
                if (it is UiState.SuccessState) {
                    offerPagePurchaseBtn.isInvisible = (it.data == PurchaseStatus.PENDING)
                    offerPagePurchaseBtnPb.isVisible = (it.data == PurchaseStatus.PENDING)

                    if (it.data == PurchaseStatus.PURCHASED) {
                        navigateNext()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.skuDetails.collect {

                // Non-success states leave the description, the auto-renew text and the button
                // label as they were.
                if (it is UiState.SuccessState) {
                    val isSubscription = BillingClient.SkuType.SUBS == it.data.type

                    offerPagePurchaseDescriptionText.text = getDescriptionText(
                        this@OfferPageActivity,
                        it.data
                    )

                    // The auto-renew note and the free-trial button label apply only to
                    // subscriptions. A one-time product gets the plain purchase label.
                    offerPageSubscriptionAutoRenewText.isVisible = isSubscription

                    offerPagePurchaseBtn.text = getString(
                        if (isSubscription)
                            R.string.jedy_apps_sdk_offer_page_free_trial_btn_text
                        else
                            R.string.jedy_apps_sdk_offer_one_time_page_purchase_btn_text
                    )
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // While loading, the spinner runs and the close and limited-version buttons are
            // disabled. The purchase button follows its own flow below.
            viewModel.loadingState.collect {

                offerPageSwipeToRefresh.isRefreshing = it

                offerPageCloseBtn.isEnabled = !it
                offerPageTryLimitedVersionBtn.isEnabled = !it
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.purchaseBtnEnabled.collect {

                offerPagePurchaseBtn.isEnabled = it
            }
        }
    }

    private fun initOfferFeaturesAdapter(layoutPrefix: String) {
        // Item layouts are resolved by name in the same way as the page layout.
        val featuresAdapter = OfferFeaturesAdapter(
            UiUtils.resourceLayoutIdDefault(
                this,
                "zendavia_item_offer_feature".run {
                    // Uses the same suffix rule as the activity layout, e.g. prefix "b" gives
                    // "zendavia_item_offer_feature_b".
                    if(layoutPrefix.isNotEmpty()) "${this}_$layoutPrefix" else this

                }
            )
        )
        offerPageFeaturesList.adapter = featuresAdapter

        // The feature list is loaded in a coroutine, so the adapter starts empty until submitList
        // gets the list from UiUtils.
        lifecycleScope.launchWhenCreated {
            featuresAdapter.submitList(
                UiUtils.getOfferFeatures(this@OfferPageActivity)
            )
        }

    }

    private fun updateStatusBarColor() {
        val typedValue = TypedValue()
        // The true argument makes resolveAttribute follow a reference to a color resource, so data
        // holds the final color int and not a resource id.
        theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
        window.statusBarColor = typedValue.data
    }

    private fun setPrivacyPolicyAndTermsLinks() {
        lifecycleScope.launchWhenCreated {
            val fullTexText = getString(R.string.jedy_apps_sdk_offer_page_terms_privacy_agree_text)
            val privacyLinkText = getString(R.string.jedy_apps_sdk_offer_page_privacy_text)

            // The privacy link text inside the agreement sentence is made clickable. Its URL comes
            // from the data source.
            val rules = DataSourceImpl.getInstance().getPrivacyPolicyUrl()

            UiUtils.replaceClickableLinks(
                offerPageTermsPrivacyAgreeText,
                fullTexText, arrayOf(
                    ClickableLink(privacyLinkText, rules)
                )
            )
        }
    }

    private fun navigateNext() {

        // The view model is set to loading before the router is asked to close the page.
        viewModel.setLoading(true)

        val router = Router.getInstance(this)

        // The router gets the splash and manual-start flags from the launch intent. A missing
        // extra counts as false.
        router.closeOfferPageActivity(
            activity = this,
            openedFromSplash = intent.getBooleanExtra(ARG_FROM_SPLASH_SCREEN, false),
            closeImmediately = intent.getBooleanExtra(ARG_MANUAL_START, false)
        )
    }
}
