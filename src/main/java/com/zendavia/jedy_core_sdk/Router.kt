/*
 * Decides where the app goes at launch and whenever it returns to the foreground, and when
 * interstitials, offer pages and rate-us dialogs appear. Creating the router registers a process
 * lifecycle observer. Both the splash path (onSplashCreated) and each foreground start on a
 * non-launcher activity wait for the first settled purchase status. setNavigation then counts
 * sessions and, from premium state and the configured launch route mode, chooses a home launch, an
 * offer page, an interstitial or a delayed rate-us dialog. The should/allowed checks read and
 * update counters and timestamps in dataSourceManager, so each call has side effects that shape
 * later decisions.
 */
package com.zendavia.jedy_core_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import com.google.android.gms.ads.AdActivity
import com.google.android.play.core.review.ReviewManagerFactory
import app.datasource.DataSourceImpl
import app.datasource.PreferencesSource
import billing.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.DisplayMode
import com.zendavia.jedy_core_sdk.data.models.InterstitialMode
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.databinding.ZendaviaLayoutProgressBarBinding
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import utils.BillingUtils
import utils.ContextUtils
import utils.isRunning

internal class Router(context: Context, val dataSourceManager: PreferencesSource) {
    /**
     * One-shot flag: set by skipNextInterstitial and cleared by the next isInterstitialAllowed
     * call, whatever that call returns.
     */
    private var skipInterstitialFlag = false
    /**
     * Routing job started by closeOfferPageActivity; it is kept so repeated close requests can be
     * ignored while it reports running.
     */
    private var offerPageJob: Job? = null

    companion object {
        @Volatile
        private var instance: Router? = null

        /**
         * Returns the cached instance if one is set. Otherwise it builds a router inside a lock,
         * using the application context (so no activity is held) and DataSourceImpl.getInstance(),
         * and stores it.
         */
        fun getInstance(context: Context): Router {
            return instance ?: synchronized(this) {
                Router(context.applicationContext, DataSourceImpl.getInstance()).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Observer registration runs on construction. ProcessLifecycleOwner's lifecycle accepts
     * observers only on the main thread, so the router must be created there.
     */
    init {
        registerLifecycleObserver(context)
    }

    /**
     * Intent extra key read by handleLaunchInterstitialIntent; a true value triggers a launch
     * interstitial on that activity.
     */
    val launchInterstitialArg = "ARG_LAUNCH_INTERSTITIAL_SHOW"

    /**
     * Acts only when the current activity is the resolved home activity. launchWhenResumed holds
     * the rate-us flow until that activity is resumed.
     */
    private fun showRateUsDialogOnHome() {
        SdkFacade.getCurrentActivity()?.get()?.let { activity ->
            if (activity !is AppCompatActivity) return
            if (activity.javaClass.name == getHomeActivityClassName(activity)) {
                activity.lifecycleScope.launchWhenResumed {
                    ShowRateUsLaterLambda(this@Router, activity)()
                }
            }
        }
    }

    suspend fun setFirstOfferLaunched() {
        dataSourceManager.run {
            setFirstOfferLaunched()
        }
    }

    /**
     * Incremented once per setNavigation call. shouldShowRateUs compares it with the configured
     * start session.
     */
    private suspend fun countRateUsSession() {
        dataSourceManager.run {
            setDisplayRateUsSessionCounter(getDisplayRateUsSessionCounter() + 1)
        }
    }

    /**
     * Counts sessions only while a one-time default SKU is configured. With an empty SKU the
     * counter stays where it is, so shouldShowOfferOnetimePage cannot reach its start session.
     */
    private suspend fun countOfferOneTimeSession() {
        dataSourceManager.run {
            val offerId = getOneTimeDefaultSku()
            if (offerId.isNotEmpty()) {
                val offerPageSessionCount = getOfferOneTimeStartSessionCounter()
                val newOfferPageSessionCount = offerPageSessionCount + 1
                setOfferOneTimeStartSessionCounter(newOfferPageSessionCount)
            }
        }
    }

    /**
     * Reads the activities declared in the app manifest through PackageManager.GET_ACTIVITIES.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getActivities(context: Context): Array<ActivityInfo> {
        return context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_ACTIVITIES
        ).activities
    }

    /**
     * Resolves the configured home name, a class-name suffix, to a full manifest name. A match
     * inside the app's own package wins. Example: package com.example.app and suffix MainActivity
     * pick com.example.app.ui.MainActivity over com.lib.MainActivity. If nothing ends with the
     * suffix, first throws NoSuchElementException.
     */
    private fun getHomeActivityClassName(context: Context): String {
        val homeActivityClassName = dataSourceManager.getHomeActivityClassName()
        val activityNames = getActivities(context).map { it.name }
        return activityNames.filter { candidateName ->
            candidateName.contains(context.packageName) && candidateName.endsWith(homeActivityClassName)
        }.firstOrNull() ?: activityNames.first { it.endsWith(homeActivityClassName) }
    }


    @Suppress("unused")
    fun skipNextInterstitial() {
        skipInterstitialFlag = true
    }

    @Suppress("unused")
    fun onSplashCreated(splashActivity: AppCompatActivity) {
        addProgressBarToSplashActivity(splashActivity)
        setPurchaseStatusObserver(splashActivity, true)
    }

    private fun consumeSkipFlag(): Boolean {
        return if (skipInterstitialFlag) {
            skipInterstitialFlag = false
            true
        } else false
    }


    /**
     * Checks if an interstitial ad may be shown:
     * 1. Never when the next interstitial was skipped or the current user has purchased premium.
     * 2. Never when the interval is -1, always when it is 0.
     * 3. Otherwise, if `doShow` is false, only when no interstitial was shown within the past interval
     *    (in minutes).
     *
     * @param doShow If true, the time since the last interstitial is not checked.
     * @return True if the interstitial ad can be shown, false otherwise.
     */
    suspend fun isInterstitialAllowed(doShow: Boolean): Boolean {
        // consumeSkipFlag runs before hasPurchased, so a pending skip is used up even for premium
        // users.
        if (consumeSkipFlag() || hasPurchased()) return false

        val interval = dataSourceManager.getInterstitialCapping()
        if (interval == -1) return false
        if (interval == 0) return true

        val lastTime = dataSourceManager.getInterstitialLastTimeShown()
        // Example: interval 5 with the last interstitial 3 minutes ago and doShow false gives 3 <
        // 5, so false. With doShow true, or no recorded last time, the result is true.
        // MINUTES.between truncates, so 4 min 59 s counts as 4.
        return !(!doShow && lastTime != null && ChronoUnit.MINUTES.between(
            lastTime,
            LocalDateTime.now()
        ) < interval.toLong())
    }

    /**
     * A null launch intent or component gives false, so every activity is then treated as a
     * non-launcher one.
     */
    private fun isLaunchActivityName(context: Context, className: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return intent?.component?.className == className
    }

    /**
     * Returns true when the top activity is one of the offer pages or an ad, or when the current
     * fragment is a rate or exit dialog. Routing is then skipped so it does not stack on top of
     * these screens.
     */
    fun isOnExcludedScreen(context: Context): Boolean {
        val activityName = ContextUtils.getTopActivityName(context)
        if (activityName == OfferPageActivity::class.java.name || activityName == OfferOneTimePageActivity::class.java.name) {
            return true
        }

        if (activityName == AdActivity::class.java.name) {
            return true
        }

        val currentFragment = SdkFacade.getCurrentFragment()?.get()

        val fragmentName = currentFragment?.javaClass?.name
        return fragmentName == RateUsDialogFragment::class.java.name
                || fragmentName == RateUsBottomSheetDialogFragment::class.java.name
                || fragmentName == ExitDialogFragment::class.java.name
    }


    /**
     * Loading and error states count as not purchased; only a settled SuccessState with PURCHASED
     * returns true.
     */
    fun hasPurchased(): Boolean {
        val status = InAppPurchaseManager.getPurchaseStatusFlow().value
        return status is UiState.SuccessState && status.data == PurchaseStatus.PURCHASED
    }

    fun handleLaunchInterstitialIntent(activity: Activity) {
        if (activity !is AppCompatActivity) return
        val shouldShow = activity.intent.getBooleanExtra(launchInterstitialArg, false)
        if (shouldShow) onLaunchInterstitial(activity)
    }

    /**
     * With interstitial_launch_ready_only, only an interstitial already loaded is shown; otherwise it
     * waits for the load.
     */
    fun onLaunchInterstitial(lifecycle: AppCompatActivity) {
        // Both branches run once the activity is at least created. The observer branch waits for
        // the ad to load, with an empty close callback.
        lifecycle.lifecycleScope.launchWhenCreated {
            if (dataSourceManager.isInterstitialLaunchReadyOnly()) {
                SdkFacade.showInterstitial(lifecycle, true)
            } else {
                setInterstitialObserver(
                    lifecycle,
                    true
                ) {}
            }
        }
    }

    /**
     * Session counters are bumped before any branch, so every routing pass counts even when
     * nothing is shown. Premium users never see offers or interstitials; they only get the home
     * launch and a possible rate-us dialog. In every mode a due rate-us dialog takes precedence
     * over interstitials. Without finish, the current activity stays and an interstitial, if any,
     * is shown on it.
     */
    private suspend fun setNavigation(activity: AppCompatActivity, isPremium: Boolean, finish: Boolean) {
        countOfferOneTimeSession()
        countRateUsSession()

        if (isPremium) {
            if (shouldShowRateUs()) {
                if (finish) launchHomeActivity(activity)
                scheduleRateUsDialog()
            } else if (finish) {
                launchHomeActivity(activity)
            }
            return
        }

        when (dataSourceManager.getAppLaunchRouteMode()) {
            InterstitialMode.NONE -> {
                if (shouldShowRateUs()) {
                    launchHomeActivity(activity)
                    scheduleRateUsDialog()
                } else if (finish) {
                    launchHomeActivity(activity)
                }
            }

            InterstitialMode.INTERSTITIAL_ONLY -> {
                if (shouldShowRateUs()) {
                    if (finish) launchHomeActivity(activity)
                    scheduleRateUsDialog()
                } else if (finish) {
                    launchHomeActivity(activity, true)
                } else {
                    showInterstitialOnCurrentActivity()
                }
            }

            InterstitialMode.OFFER_INTERSTITIAL -> {
                // Offers come first in this mode. The fallback runs only when showOfferPage
                // reports that no offer page was shown, and it then mirrors INTERSTITIAL_ONLY.
                showOfferPage(activity, finish) { offerShown ->
                    if (!offerShown) {
                        if (shouldShowRateUs()) {
                            if (finish) launchHomeActivity(activity)
                            scheduleRateUsDialog()
                        } else if (finish) {
                            launchHomeActivity(activity, true)
                        } else {
                            showInterstitialOnCurrentActivity()
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Called with finish = true from the splash path and with finish = false on foreground starts.
     * Excluded screens skip routing entirely. Without billing, only the splash path moves on,
     * straight to home.
     */
    private fun setPurchaseStatusObserver(activity: AppCompatActivity, finish: Boolean) {
        activity.lifecycleScope.launchWhenCreated {
            if (isOnExcludedScreen(activity)) return@launchWhenCreated
            if (!BillingUtils.isBillingAvailable(activity)) {
                if (finish) launchHomeActivity(activity)
                return@launchWhenCreated
            }
            // Waits past loading states for the first Success or Error status. cancel() then
            // cancels the launched coroutine, which ends the collect, so setNavigation runs once
            // per call. An error is routed as not premium.
            InAppPurchaseManager.getPurchaseStatusFlow().collect { status ->
                when (status) {
                    is UiState.SuccessState -> {
                        setNavigation(activity, status.data == PurchaseStatus.PURCHASED, finish)
                        cancel()
                    }

                    is UiState.ErrorState -> {
                        setNavigation(activity, false, finish)
                        cancel()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Uses whichever activity is current when called, and does nothing if it is not an
     * AppCompatActivity.
     */
    private fun showInterstitialOnCurrentActivity() {
        SdkFacade.getCurrentActivity()?.get()?.let { activity ->
            if (activity is AppCompatActivity) onLaunchInterstitial(activity)
        }
    }

    /**
     * Reports to [onResult] whether an offer page was shown, once both product details have
     * settled; the one-time page takes priority over the offer page.
     */
    suspend fun showOfferPage(
        activity: AppCompatActivity,
        finish: Boolean,
        onResult: suspend (Boolean) -> Unit
    ) {
        // coroutineScope suspends until every coroutine the lambda launches in it has finished, so
        // the caller resumes only after the offer decision.
        coroutineScope {
            with(ShowOfferPageLambda(onResult, this@Router, activity, finish)) { invoke() }
        }
    }

    /**
     * The home class name is resolved immediately, so a missing match throws here. The actual
     * start waits until the activity is started.
     */
    private fun launchHomeActivity(activity: AppCompatActivity, showInterstitial: Boolean = false) {
        val homeActivityName = getHomeActivityClassName(activity)
        activity.lifecycleScope.launchWhenStarted {
            StartHomeActivityLambda(activity, homeActivityName, this@Router, showInterstitial)()
        }
    }

    fun startOfferOneTimePage(activity: AppCompatActivity, shouldFinish: Boolean) {
        // The new activity is started before finish, so the task is never left empty in between.
        activity.startActivity(OfferOneTimePageActivity.createIntent(activity, shouldFinish))
        if (shouldFinish) activity.finish()
    }

    private fun scheduleRateUsDialog() {
        // The 500 ms delay lets a home activity launched in the same routing step become current
        // first. showRateUsDialogOnHome then checks whatever activity is current at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            showRateUsDialogOnHome()
        }, 500)
    }


    /**
     * Displays a rate dialog based on the specified rating type.
     *
     * A positive review sentiment always uses the in-app review; a negative one shows no dialog
     * and only invokes `onRated`.
     *
     * @param activity The AppCompatActivity to launch the rate dialog from.
     * @param type The rating dialog type to display, or null to use the configured one.
     * @param onRated Callback invoked when the rating flow is over.
     */
    fun showRateDialog(
        activity: AppCompatActivity,
        type: RatingDialogType?,
        onRated: (() -> Unit)?
    ) {
        // The flow waits until the activity is started. A stored sentiment overrides the type
        // argument, which applies only when no sentiment is recorded; null falls back to the
        // configured mode.
        activity.lifecycleScope.launchWhenStarted {
            val sentiment = dataSourceManager.getUserRating()
            val dialogType =
                when (sentiment) {
                    ReviewSentiment.POSITIVE -> RatingDialogType.IN_APP_REVIEW
                    ReviewSentiment.NEGATIVE -> {
                        onRated?.invoke()
                        return@launchWhenStarted
                    }
                    else -> type ?: dataSourceManager.getDisplayRateUsMode()
                }

            SdkFacade.trackEvent("rateus_show_dialog", "mode", dialogType.name)

            when (dialogType) {
                RatingDialogType.IN_APP_REVIEW -> {
                    val reviewManager = ReviewManagerFactory.create(activity)
                    // The completion listener runs whether or not the user actually rated, because
                    // the review API does not report that. A failed request still calls onRated
                    // and records the dialog as shown.
                    reviewManager.requestReviewFlow()
                        .addOnCompleteListener { request ->
                            if (request.isSuccessful) {
                                reviewManager.launchReviewFlow(activity, request.result)
                                    .addOnCompleteListener {
                                        onRated?.invoke()
                                        // Records the rate-us dialog through setRateUsDialogShown.
                                        setRateUsDialogWasShown(activity)
                                    }
                            } else {
                                onRated?.invoke()
                                setRateUsDialogWasShown(activity)
                            }
                        }
                }

                RatingDialogType.RATE_US_FILTER -> {
                    RateUsDialogFragment.show(activity, onRated)
                    // Here the dialog is recorded as shown right after it opens, not when the user
                    // answers.
                    setRateUsDialogWasShown(activity)
                }

                RatingDialogType.CUSTOM_RATING_DIALOG -> {
                    RateUsBottomSheetDialogFragment.show(activity, onRated)
                    setRateUsDialogWasShown(activity)
                }

                else -> Unit
            }
        }
    }


    /**
     * Passes only when purchase and one-time SKU details are not in error, the session counter has
     * reached the start session, and a one-time SKU is set. The end time must also be unset or 1
     * to 24 whole hours away, and the day limits must allow a show.
     */
    suspend fun shouldShowOfferOnetimePage(): Boolean {
        if (InAppPurchaseManager.getPurchaseStatusFlow().value is UiState.ErrorState) return false
        if (InAppPurchaseManager.getSkuOneTimeDetailsFlow().value is UiState.ErrorState) return false
        val sessionCounter = dataSourceManager.getOfferOneTimeStartSessionCounter()
        val startSession = dataSourceManager.getOneTimeStartSession()

        // Example: session counter 2 with start session 3 gives false; the one-time page needs the
        // counter to reach the start session.
        if (sessionCounter < startSession) return false
        if (dataSourceManager.getOneTimeDefaultSku().isEmpty()) return false

        val offerEndTime = dataSourceManager.getOfferOneTimeEndTime()
        if (offerEndTime != null) {
            val now = LocalDateTime.now()
            val hoursLeft = Duration.between(now, dataSourceManager.getOfferOneTimeEndTime()).toHours()
            // toHours truncates: 30 minutes left gives 0 and 24h59m gives 24. The first fails the
            // check and the second passes.
            if (hoursLeft !in 1L..24L) return false
        }

        // A missing first-launch time is recorded as now, so the first check on a fresh install
        // falls on day 0.
        val firstLaunchTime = dataSourceManager.getAppFirstLaunchTime() ?: LocalDateTime.now().also { time ->
            dataSourceManager.setAppFirstLaunchTime(time)
        }
        val currentLaunchTime = LocalDateTime.now()

        // DAYS.between counts whole 24-hour periods. A first launch at 10:00 and a check at 09:00
        // the next day still give day 0. The day-one and day-two counters are shared with
        // shouldShowOfferPage, so a show through either method counts toward both.
        val shouldShow = when (ChronoUnit.DAYS.between(firstLaunchTime, currentLaunchTime)) {
            0L -> {
                val count = dataSourceManager.getOfferPageLaunchCountDayOne()
                // Example: a limit of 2 accepts counts 0 and 1, giving two shows on day one. A
                // negative stored count never shows.
                if (count >= 0 && count < dataSourceManager.getFirstDayShowLimit()) {
                    dataSourceManager.setOfferPageLaunchCountDayOne(count + 1)
                    true
                } else false
            }

            1L -> {
                val count = dataSourceManager.getOfferPageLaunchCountDayTwo()
                // Counts 0 and 1 pass, allowing two shows on day two. From day three on, the
                // one-time page is never shown.
                if (count in 0..1) {
                    dataSourceManager.setOfferPageLaunchCountDayTwo(count + 1)
                    true
                } else false
            }

            else -> false
        }
        if (!shouldShow) return false

        dataSourceManager.setOfferPageLastLaunchTime(currentLaunchTime)
        // The first successful show starts a 24-hour window. Later calls stay within it through
        // the hours-left check above.
        if (offerEndTime == null) {
            dataSourceManager.setOfferOneTimeEndTime(LocalDateTime.now().plusHours(24))
        }
        return true
    }

    /**
     * A negative sentiment blocks the dialog for good. Otherwise it is due once the session
     * counter reaches the start session; for example, counter 3 with start 3 gives true.
     */
    private suspend fun shouldShowRateUs(): Boolean {
        if (dataSourceManager.getUserRating() == ReviewSentiment.NEGATIVE) return false
        return dataSourceManager.getDisplayRateUsSessionCounter() >= dataSourceManager.getDisplayRateUsSessionStart()
    }

    /**
     * Shares its first-launch time, day counters and last launch time with
     * shouldShowOfferOnetimePage. It adds a day-three slot (count 0 only) and a recurring rule
     * from the fourth day.
     */
    suspend fun shouldShowOfferPage(context: Context): Boolean {
        if (InAppPurchaseManager.getPurchaseStatusFlow().value is UiState.ErrorState) return false
        if (InAppPurchaseManager.getSkuFullPriceDetailsFlow().value is UiState.ErrorState) return false
        // No offer page for new installers only without a network connection, or while no default
        // SKU is set.
        if (dataSourceManager.isOfferPageNewInstallersOnly() && !ContextUtils.isNetworkAvailable(context)) return false
        if (dataSourceManager.getDefaultSku().isEmpty()) return false

        val firstLaunchTime = dataSourceManager.getAppFirstLaunchTime() ?: LocalDateTime.now().also { time ->
            dataSourceManager.setAppFirstLaunchTime(time)
        }
        val currentLaunchTime = LocalDateTime.now()

        val shouldShow = when (ChronoUnit.DAYS.between(firstLaunchTime, currentLaunchTime)) {
            0L -> {
                val count = dataSourceManager.getOfferPageLaunchCountDayOne()
                if (count >= 0 && count < dataSourceManager.getFirstDayShowLimit()) {
                    dataSourceManager.setOfferPageLaunchCountDayOne(count + 1)
                    true
                } else false
            }

            1L -> {
                val count = dataSourceManager.getOfferPageLaunchCountDayTwo()
                if (count in 0..1) {
                    dataSourceManager.setOfferPageLaunchCountDayTwo(count + 1)
                    true
                } else false
            }

            2L -> {
                val count = dataSourceManager.getOfferPageLaunchCountDayThree()
                if (count == 0) {
                    dataSourceManager.setOfferPageLaunchCountDayThree(count + 1)
                    true
                } else false
            }

            // From the fourth day on, at most once every three days
            else -> ChronoUnit.DAYS.between(
                dataSourceManager.getOfferPageLastLaunchTime(),
                currentLaunchTime
            ) >= 3L
        }

        // The last launch time is updated only on a show, which is what the three-day spacing in
        // the fallback case is measured from.
        if (shouldShow) dataSourceManager.setOfferPageLastLaunchTime(currentLaunchTime)
        return shouldShow
    }

    /**
     * The first-offer flag is read before launching and passed to the offer page; the trailing
     * false is passed as it stands.
     */
    suspend fun startOfferPageActivity(activity: AppCompatActivity, shouldFinish: Boolean) {
        val firstLaunch = dataSourceManager.isFirstOfferLaunch()
        activity.startActivity(
            OfferPageActivity.createIntent(
                activity,
                firstLaunch,
                shouldFinish,
                false
            )
        )
        if (shouldFinish) {
            activity.finish()
        }
    }


    private fun registerLifecycleObserver(context: Context) {
        // The observer is never removed, so it lives as long as the process.
        val observer = LifecycleEventObserver { _, event ->
            onLifecycleStart(context, event)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    private fun onLifecycleStart(
        context: Context,
        event: Lifecycle.Event
    ) {
        // ON_START of the process lifecycle marks the app coming to the foreground; all other
        // events are ignored.
        if (event != Lifecycle.Event.ON_START) return

        SdkFacade.getCurrentActivity()?.get()?.let { activity ->
            if (activity !is AppCompatActivity) return

            activity.lifecycleScope.launchWhenStarted {
                // The launcher activity is skipped here. Other activities get the non-finishing
                // purchase-status routing, so they stay open.
                if (!isLaunchActivityName(context, activity.javaClass.name)) {
                    setPurchaseStatusObserver(activity, false)
                }
            }
        }
    }


    private fun setInterstitialObserver(
        activity: AppCompatActivity,
        onOpt: Boolean,
        onAdClosed: suspend () -> Unit
    ) {
        activity.lifecycleScope.launchWhenCreated {
            // onOpt is passed as doShow, so true skips the interval check. When not allowed,
            // onAdClosed runs at once.
            if (!isInterstitialAllowed(onOpt)) {
                onAdClosed()
                return@launchWhenCreated
            }
            // Loading states are ignored, so this waits until the ad either loads or fails.
            AdsManager.instance.observeUiState().collect { state ->
                when (state) {
                    is UiState.SuccessState -> {
                        AdsManager.instance.showInterstitial(activity)
                        // waits for the ad to be closed
                        AdsManager.instance.observeShowEvents().collect {
                            onAdClosed()
                            cancel()
                        }
                    }

                    is UiState.ErrorState -> {
                        onAdClosed()
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setRateUsDialogWasShown(lifeCycle: LifecycleOwner) {

        // Persists through the owner's lifecycleScope, so the write is cancelled if the owner is
        // already destroyed.
        lifeCycle.lifecycleScope.launch {
            dataSourceManager.setRateUsDialogShown()
        }
    }

    fun setMainActivityBackPressedListener(activity: Activity) {
        if (activity !is AppCompatActivity) return

        activity.lifecycleScope.launchWhenCreated {
            val mode = dataSourceManager.getExitDialogMode()
            val currentClassName = activity.javaClass.name
            val isHomeActivity = getHomeActivityClassName(activity) == currentClassName

            // Only the home activity gets the back-press handling, and only when the display mode
            // is not DISABLED: the exit dialog with its banner, or the rate dialog.
            if (isHomeActivity && mode != DisplayMode.DISABLED) {
                // Registering with the activity as owner removes the callback automatically when
                // the activity is destroyed.
                activity.onBackPressedDispatcher.addCallback(
                    activity,
                    MainBackPressedCallback(activity, mode, this@Router)
                )
            }
        }
    }

    fun addProgressBarToSplashActivity(activity: Activity) {
        // The bar is inflated only when not disabled in settings.
        ContextUtils.toLifecycleOwner(activity).lifecycleScope.launch {
            if (dataSourceManager.isSplashProgressBarDisabled()) return@launch

            val progressBar =
                ZendaviaLayoutProgressBarBinding.inflate(activity.layoutInflater).root

            val contentView = activity.findViewById<View>(android.R.id.content)

            // The bar is added on top of the existing content. If the content view is not a
            // ViewGroup, the bar replaces the content instead.
            if (contentView is ViewGroup) contentView.addView(progressBar)
            else activity.setContentView(progressBar)
        }
    }

    fun closeOfferPageActivity(
        activity: AppCompatActivity,
        openedFromSplash: Boolean,
        closeImmediately: Boolean
    ) {
        // An immediate close only goes back, with no rate-us dialog or interstitial.
        if (closeImmediately) {
            activity.onBackPressed()
            return
        }
        if (offerPageJob.isRunning()) return

        // Routing runs once the activity is at least created. A due rate-us dialog takes
        // precedence over interstitials. When opened from splash, it goes on to home; otherwise it
        // simply goes back.
        offerPageJob = activity.lifecycleScope.launchWhenCreated {
            if (shouldShowRateUs()) {
                if (openedFromSplash) {
                    launchHomeActivity(activity)
                } else {
                    activity.onBackPressed()
                }
                scheduleRateUsDialog()
                return@launchWhenCreated
            }

            if (dataSourceManager.getAppLaunchRouteMode() == InterstitialMode.OFFER_INTERSTITIAL) {
                if (openedFromSplash) {
                    launchHomeActivity(activity, true)
                } else {
                    activity.onBackPressed()
                    // Going back first means the interstitial is shown on whatever activity is
                    // current right after the back press.
                    showInterstitialOnCurrentActivity()
                }
            } else if (openedFromSplash) {
                launchHomeActivity(activity)
            } else {
                activity.onBackPressed()
            }
        }
    }


}
