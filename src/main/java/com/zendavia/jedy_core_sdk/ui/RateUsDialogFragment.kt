/*
 * Shows a rate-us prompt with three buttons and acts on the choice. The positive button opens the
 * store page and saves a positive rating, the negative button saves a negative rating, and the
 * close button only dismisses. The header shows the app's own icon. show() reuses any dialog
 * already added under its tag. The caller's callback runs once on whichever path closes the
 * dialog: the positive and negative handlers run it and then clear it, so the later onDismiss
 * finds null.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import com.zendavia.jedy_core_sdk.databinding.ZendaviaDialogFragmentRateUsFilterBinding
import com.zendavia.jedy_core_sdk.ui.base.BaseDialogFragment
import util.StoreUtils

internal class RateUsDialogFragment : BaseDialogFragment<ZendaviaDialogFragmentRateUsFilterBinding>() {

    companion object {

        /**
         * Tag under which the dialog is added, built from the class name so that show() can find
         * an instance that already exists.
         */
        private val TAG = RateUsDialogFragment::class.java.name + ".TAG"

        fun show(activity: AppCompatActivity, callback: (() -> Unit)?) {

            activity.supportFragmentManager.apply {
                // Reuses a dialog already added under TAG, so a second call replaces its callback
                // instead of stacking another dialog.
                val dialog = (findFragmentByTag(TAG) as? RateUsDialogFragment) ?: RateUsDialogFragment()

                dialog.onDismissCallback = callback

                // Skips show() when the fragment is already added, so the same instance is not
                // added twice; shown at once, so that the next call finds it under TAG.
                if (!dialog.isAdded) {
                    dialog.showNow(this, TAG)
                }
            }
        }
    }

    /**
     * Runs when the dialog closes. The positive and negative handlers run it themselves and set it
     * to null before dismiss(), so onDismiss does not run it a second time.
     */
    var onDismissCallback: (() -> Unit)?  = null

    override fun getFragmentLayout(): Int {
        return R.layout.zendavia_dialog_fragment_rate_us_filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is built, or it does not take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ZendaViaSDK_RateUsDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on every dismissal, including the close button and system dismissal, but the
        // callback is already null after the positive or negative handler.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataSourceManager = DataSourceImpl.getInstance()

        // The callback runs and is cleared before the store page opens, so the caller hears of the
        // choice at once rather than when the user comes back.
        binding.zendaViaSdkRateUsPositiveBtn.setOnClickListener {
            onDismissCallback?.invoke()
            onDismissCallback = null

            SdkFacade.skipNextInterstitial(activityContext)
            StoreUtils.openStorePage(activityContext)

            // launchWhenStarted holds this block while the view lifecycle is below STARTED. If
            // opening the store stops the activity, saving the rating, dismissing and tracking all
            // wait until it starts again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                dataSourceManager.setUserRating(ReviewSentiment.POSITIVE)
                dismiss()
                SdkFacade.trackEvent("rateus_positive_clicked", "mode", "RATE_US_FILTER")
            }
        }

        binding.zendaViaSdkRateUsNegativeBtn.setOnClickListener {
            // The rating is saved before the callback runs, so the caller runs after the sentiment
            // is stored. Clearing the callback before dismiss() keeps onDismiss from running it
            // again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                dataSourceManager.setUserRating(ReviewSentiment.NEGATIVE)
                onDismissCallback?.invoke()
                onDismissCallback = null
                dismiss()
                SdkFacade.trackEvent("rateus_negative_clicked", "mode", "RATE_US_FILTER")
            }

        }

        binding.zendaViaSdkRateUsDismissBtn.setOnClickListener {
            // No rating is saved here; the callback runs through onDismiss.
            dismiss()
            SdkFacade.trackEvent("rateus_dismissed_clicked", "mode", "RATE_US_FILTER")
        }

        // Loads this app's application icon into the header. If the package name is not found, the
        // exception is printed and the layout's default image stays.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val applicationIcon = activityContext.packageManager.getApplicationIcon(activityContext.packageName)
                binding.zendaViaSdkRateUsFilterHeaderIcon.setImageDrawable(applicationIcon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
