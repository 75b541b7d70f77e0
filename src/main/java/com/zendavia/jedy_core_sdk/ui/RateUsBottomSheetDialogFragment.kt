/*
 * Shows a bottom sheet that asks for a star rating and sends the user on by it. Ratings of 4 or
 * more are saved as positive and open the store page. Lower ratings are saved as negative and open
 * an email to the support address with the rating in its body. Each button reports an event
 * through SdkFacade.trackEvent. The companion's show reuses any instance found under TAG and hands
 * it the dismiss callback.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import com.zendavia.jedy_core_sdk.databinding.ZendaviaDialogFragmentRateUsBinding
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.runBlocking
import util.StoreUtils
import util.IntentUtils

internal class RateUsBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<ZendaviaDialogFragmentRateUsBinding>() {

    /**
     * onDismiss runs this on every dismissal. Both rating paths call it themselves and then clear
     * it, so the dismiss() at the end of the click does not run it a second time.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun getFragmentLayout(): Int = R.layout.zendavia_dialog_fragment_rate_us
    override fun isExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataSource = DataSourceImpl.getInstance()

         binding.zendaviaRateUsBtn.setOnClickListener {
            // For example, 4.0 or 4.5 takes the positive path, while 3.5 takes the negative one.
            if (binding.zendaviaRateUsRatingBar.rating >= 4f) {
                // a rating of 4 or more counts as positive
                runBlocking {
                    // runBlocking holds the main thread until the sentiment is stored, so it is
                    // saved before the store page opens.
                    dataSource.setUserRating(ReviewSentiment.POSITIVE)
                }
                onDismissCallback?.invoke()
                onDismissCallback = null
                // SdkFacade is told to skip its next interstitial before the store page is opened.
                SdkFacade.skipNextInterstitial(activityContext)
                StoreUtils.openStorePage(activityContext)
                SdkFacade.trackEvent(
                    eventName = "rateus_positive_clicked",
                    paramName = "mode",
                    paramValue = "CUSTOM_RATING_DIALOG"
                )
            } else {
                // The whole negative path runs inside runBlocking on the main thread, including
                // reading the support address and launching the email.
                runBlocking {
                    dataSource.setUserRating(ReviewSentiment.NEGATIVE)
                    onDismissCallback?.invoke()
                    onDismissCallback = null
                    val emailToSendTo = dataSource.getSupportEmail()
                    sendEmail(emailToSendTo, binding.zendaviaRateUsRatingBar.rating)
                }
                SdkFacade.trackEvent(
                    eventName = "rateus_negative_clicked",
                    paramName = "mode",
                    paramValue = "CUSTOM_RATING_DIALOG"
                )
            }
             // This runs after either path. The callback is already null by then, so onDismiss
             // does not invoke it again.
             dismiss()
        }

         // This dismiss() leaves the callback set, so onDismiss invokes it.
         binding.zendaviaRateUsCloseBtn.setOnClickListener {
             dismiss()
             SdkFacade.trackEvent(
                 eventName = "rateus_dismissed_clicked",
                 paramName = "mode",
                 paramValue = "CUSTOM_RATING_DIALOG"
             )
         }

         binding.zendaviaRateUsExitBtn.setOnClickListener {
             // This finishes the host activity, not only the dialog, and logs the same event name
             // as the close button.
             requireActivity().finish()
             SdkFacade.trackEvent(
                 eventName = "rateus_dismissed_clicked",
                 paramName = "mode",
                 paramValue = "CUSTOM_RATING_DIALOG"
             )
         }

         // ratingSet is true for any nonzero rating and false at 0 stars.
         binding.zendaviaRateUsRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.ratingSet = rating != 0f
         }
    }

    private fun sendEmail(emailToSendTo: String, userRating: Float) {
        SdkFacade.skipNextInterstitial(activityContext)
        val emailSubjectPrefix = getString(R.string.jedy_apps_sdk_email_subject_text)
        val appName = activityContext.applicationInfo.loadLabel(activityContext.packageManager).toString()
        // The subject joins the prefix and the app label through a string resource with two
        // placeholders.
        val emailSubject = getString(R.string.jedy_apps_sdk_ph_2_spaced, emailSubjectPrefix, appName)
        val emailText1 = getString(R.string.jedy_apps_sdk_email_body_text_1)
        val emailText2 = getString(R.string.jedy_apps_sdk_email_body_text_2)
        val emailText: String = getString(
            R.string.jedy_apps_sdk_email_body_text,
            emailText1, userRating, emailText2
        )
        // The rating goes into the body as a Float, so 2 stars is formatted by the resource as 2.0
        // unless its pattern says otherwise.
        val emailIntentLaunchSuccess = IntentUtils.sendEmailIntent(
            activityContext, emailToSendTo, emailSubject, emailText
        )
        if (!emailIntentLaunchSuccess) {
            // fall back to opening the Gmail app
            IntentUtils.openPackage(activityContext, "com.google.android.gm")
        }
    }

	companion object {
		private val TAG = RateUsBottomSheetDialogFragment::class.java.name + ".TAG"

        fun show(activity: AppCompatActivity, onDismiss: (() -> Unit)?) {
			val fragmentManager = activity.supportFragmentManager

            // Reusing the instance registered under TAG means a repeated call only replaces its
            // callback and does not stack a second sheet.
            val fragment = (fragmentManager.findFragmentByTag(TAG) as? RateUsBottomSheetDialogFragment)
				?: RateUsBottomSheetDialogFragment()
            fragment.onDismissCallback = onDismiss

            // Calling show() on a fragment that is already added would fail, so only a new
            // instance is shown, at once, so that the next call finds it under TAG.
            if (!fragment.isAdded) {
                fragment.showNow(fragmentManager, TAG)
            }
		}
	}
}
