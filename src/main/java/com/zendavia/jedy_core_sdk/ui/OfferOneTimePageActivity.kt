/*
 * Shows a one-time purchase offer screen whose layout variant is picked at runtime from a suffix
 * read from DataSourceImpl. onCreate first inflates the chosen layout, then binds views, sets
 * their initial state and fills the features list. Only after that does it wire listeners and
 * observers, because every later step reads the lateinit views. Observers copy the view model's
 * flows for prices, loading, purchase status, countdown text and an end-of-time signal onto the
 * views. Purchase clicks go to InAppPurchaseManager, and leaving the screen by close, completed
 * purchase or time end all goes through navigateNext, which hands off to Router.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.Router
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.adapter.OfferFeaturesAdapter
import app.datasource.DataSourceImpl
import utils.UiUtils
import utils.ViewHelper

internal class OfferOneTimePageActivity : AppCompatActivity() {

    private val viewModel: OfferOneTimePageViewModel by viewModels()

    internal lateinit var offerOneTimePageCloseBtn: ImageButton
    /**
     * Serves only as a loading indicator driven by loadingState; the pull gesture is turned off in
     * setupViewsInitialState.
     */
    internal lateinit var offerOneTimePageSwipeToRefresh: SwipeRefreshLayout
    internal lateinit var offerOneTimePagePurchaseBtn: Button
    internal lateinit var offerOneTimePagePurchaseBtnPb: ProgressBar
    private lateinit var offerOneTimePagePurchaseDescriptionText: TextView
    private lateinit var offerOneTimePageFeaturesList: RecyclerView
    internal lateinit var offerOneTimePageHeaderSubtitleText: TextView
    internal lateinit var offerOneTimePagePurchaseAmountText: TextView
    internal lateinit var offerOneTimePagePurchaseAmountOneTimeText: TextView

    /**
     * Must run after setLayout, since findViewById searches the content view set there; run
     * earlier, these lookups would find nothing.
     */
    private fun getViewsReferences(): Unit = with(this) {
        offerOneTimePageSwipeToRefresh = findViewById(R.id.offer_one_time_page_swipe_to_refresh)
        offerOneTimePageCloseBtn = findViewById(R.id.offer_one_time_page_close_btn)
        offerOneTimePagePurchaseBtn = findViewById(R.id.offer_one_time_page_purchase_btn)
        offerOneTimePagePurchaseBtnPb = findViewById(R.id.offer_one_time_page_purchase_btn_pb)
        offerOneTimePagePurchaseDescriptionText =
            findViewById(R.id.offer_one_time_page_purchase_description_text)
        offerOneTimePageHeaderSubtitleText =
            findViewById(R.id.offer_one_time_page_header_subtitle_text)
        offerOneTimePagePurchaseAmountText =
            findViewById(R.id.offer_one_time_page_purchase_amount_text)
        offerOneTimePagePurchaseAmountOneTimeText =
            findViewById(R.id.offer_one_time_page_purchase_amount_one_time_text)
        offerOneTimePageFeaturesList = findViewById(R.id.offer_one_time_page_features_list)
    }

    private fun initListeners(): Unit = with(this) {
        offerOneTimePagePurchaseBtn.setOnClickListener {
            // Reads the current snapshot of the state, so a tap while details are still loading or
            // have failed does nothing.
            val details = viewModel.skuDetails.value
            if (details is UiState.SuccessState) {
                InAppPurchaseManager.launchPurchase(this@OfferOneTimePageActivity, details.data)
                SdkFacade.trackEvent("offer_onetime_free_trail_button_clicked",
                    "product_id", details.data.sku)
            }
        }

        offerOneTimePageCloseBtn.setOnClickListener {
            // Navigation is requested first, and the close event is tracked only when SKU details
            // have loaded and carry a product id.
            navigateNext()
            val productId: String? = viewModel.skuDetails.value.getDataOrNull()?.sku
            if (productId != null) {
                SdkFacade.trackEvent("offer_onetime_close_button_clicked",
                    "product_id", productId)
            }
        }
    }

    private fun initObservers(): Unit = with(this) {
        // Each collector runs only while the activity is at least STARTED, so view updates pause
        // in the background and resume on return.
        lifecycleScope.launchWhenStarted {
            viewModel.purchaseStatus.collect { status ->
                if (status is UiState.SuccessState) {
                    // PENDING swaps the button for its progress bar; isInvisible keeps the
                    // button's space in the layout, and any other status shows the button again
                    // and hides the bar.
                    offerOneTimePagePurchaseBtn.isInvisible =
                        status.data == PurchaseStatus.PENDING

                    offerOneTimePagePurchaseBtnPb.isVisible =
                        status.data == PurchaseStatus.PENDING

                    if (status.data == PurchaseStatus.PURCHASED) {
                        navigateNext()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.skuDetails.collect { details ->
                if (details is UiState.SuccessState) {
                    offerOneTimePagePurchaseAmountOneTimeText.text = details.data.price
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.skuDetailsSubs.collect { details ->
                if (details is UiState.SuccessState) {
                    // Full price wins whatever the arrival order: if full-price details already
                    // succeeded, the subscription price is skipped here, and if they arrive later,
                    // the full-price collector overwrites this text.
                    if (viewModel.skuFullPriceDetails.value is UiState.SuccessState) {
                        // full price details available, do nothing
                    } else {
                        offerOneTimePagePurchaseAmountText.text = details.data.price
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.skuFullPriceDetails.collect { details ->
                if (details is UiState.SuccessState) {
                    offerOneTimePagePurchaseAmountText.text = details.data.price
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.loadingState.collect { isLoading ->
                offerOneTimePageSwipeToRefresh.isRefreshing = isLoading
                // Disabling close while loading stops repeated taps from calling navigateNext
                // again while Router is closing the page.
                offerOneTimePageCloseBtn.isEnabled = !isLoading
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.purchaseBtnEnabled.collect { enabled ->
                offerOneTimePagePurchaseBtn.isEnabled = enabled
            }
        }

        lifecycleScope.launchWhenStarted {
            // Every emission navigates, so the page is closed as soon as the view model signals
            // the offer time is over.
            viewModel.onTimeEnd.collect {
                navigateNext()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.timer.collect { time ->
                offerOneTimePageHeaderSubtitleText.text = time
            }
        }
    }

    private fun initOfferFeaturesAdapter(layoutIdSuffix: String): Unit = with(this) {
        // A non-empty suffix selects a layout variant
        val layoutId = if (layoutIdSuffix.isEmpty()) "zendavia_item_one_time_feature"
        else "zendavia_item_one_time_feature_$layoutIdSuffix"
        // For suffix "b" the name becomes "zendavia_item_one_time_feature_b", which
        // UiUtils.resourceLayoutIdDefault turns into the row layout id passed to the adapter.
        val adapter = OfferFeaturesAdapter(UiUtils.resourceLayoutIdDefault(this, layoutId))
        offerOneTimePageFeaturesList.adapter = adapter

        lifecycleScope.launchWhenCreated {
            // The features list is filled once, after the adapter is attached to the RecyclerView.
            adapter.submitList(UiUtils.getOfferFeatures(this@OfferOneTimePageActivity))
        }
    }

    internal fun navigateNext(): Unit = with(this) {
        // Setting loading first makes the loadingState observer show the refresh spinner and
        // disable the close button before Router closes the page.
        viewModel.setLoading(true)
        Router.getInstance(this).closeOfferPageActivity(
            this,
            intent.getBooleanExtra(ARG_FROM_SPLASH_SCREEN, false),
            false
        )
    }

    private fun setLayout(layoutIdSuffix: String): Unit = with(this) {
        // A non-empty suffix selects a layout variant
        val layoutId = if (layoutIdSuffix.isEmpty()) "zendavia_activity_offer_one_time_page"
        else "zendavia_activity_offer_one_time_page_$layoutIdSuffix"
        // For an empty suffix the base layout name is used unchanged.
        setContentView(UiUtils.resourceLayoutIdDefault(this, layoutId))
    }

    private fun setupViewsInitialState(): Unit = with(this) {
        offerOneTimePageSwipeToRefresh.isEnabled = false
        // The amount text is struck through from the start, so whichever subscription or full
        // price is written into it later shows as crossed out beside the one-time price.
        ViewHelper.setStrikeThrough(offerOneTimePagePurchaseAmountText, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout suffix is fetched inside this coroutine, so no view exists until this block
        // has run; the calls that follow must keep this order because each one needs the views
        // bound by the earlier ones.
        lifecycleScope.launchWhenCreated {
            val layoutIdSuffix = DataSourceImpl.getInstance().getOneTimeLayoutId()
            setLayout(layoutIdSuffix)
            getViewsReferences()
            setupViewsInitialState()
            initOfferFeaturesAdapter(layoutIdSuffix)
            initListeners()
            initObservers()
        }

        // Runs in its own coroutine once the activity is started, apart from the layout setup.
        lifecycleScope.launchWhenStarted {
            Router.getInstance(this@OfferOneTimePageActivity)
                .setFirstOfferLaunched()
        }
    }

    companion object {
        /**
         * Prefixing the key with the class name keeps this extra from clashing with other extras
         * in the same intent.
         */
        private val ARG_FROM_SPLASH_SCREEN =
            OfferOneTimePageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN"

        /**
         * Callers start this screen through this factory so that the from-splash flag read by
         * navigateNext is always set.
         */
        fun createIntent(context: Context, fromSplashScreen: Boolean): Intent {
            val intent = Intent(context, OfferOneTimePageActivity::class.java)
            intent.putExtra(ARG_FROM_SPLASH_SCREEN, fromSplashScreen)
            return intent
        }
    }
}
