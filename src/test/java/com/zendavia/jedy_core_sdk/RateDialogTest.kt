/*
 * Walks SdkFacade.showRating through each rating dialog type on one screen. Each step builds on
 * the rating stored by the one before. A counter tracks the completion callback, so each step must
 * raise it by exactly one. The ReviewSentiment stored in DataSourceImpl decides what the next
 * request shows, which is why the steps cannot be reordered.
 */
package com.zendavia.jedy_core_sdk

import android.content.Intent
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil
import testing.startScreen

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    /**
     * Getters, so each use fetches the current application and data source instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = DataSourceImpl.getInstance()

    @Test
    fun eachRateDialogAndTheStoredSentiment() {
        val screen = startScreen()
        // The expected total grows by one per rate call, so a dialog that calls back twice, or
        // never, breaks the count.
        var callbacks = 0
        // Each request is followed by a fixed wait, so dialogs and callbacks queued by showRating
        // have run before the next assertion.
        fun rate(type: RatingDialogType?) {
            SdkFacade.showRating(screen, type) { callbacks++ }
            idleUntil(300)
        }

        // Play's in-app review: no Play Store here, so its request fails and the flow ends at once
        rate(RatingDialogType.IN_APP_REVIEW)
        assertEquals(1, callbacks)
        // The failed review still marks the rate dialog as shown.
        assertTrue(runBlocking { SdkFacade.observeRateDialogShown().first() })

        // The filter dialog: thumbs up opens the store listing and stores the rating
        rate(null)
        // A null type shows the filter dialog, looked up by its class name plus .TAG.
        val filter = screen.supportFragmentManager.findFragmentByTag(RateUsDialogFragment::class.java.name + ".TAG") as RateUsDialogFragment
        filter.binding.zendaViaSdkRateUsPositiveBtn.performClick()
        idleUntil(300)
        assertEquals(2, callbacks)
        // The positive button starts a view intent whose data is the store URI for this package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(ReviewSentiment.POSITIVE, runBlocking { settings.getUserRating() })

        // A positive rating forces the in-app review, whatever was asked for
        rate(RatingDialogType.CUSTOM_RATING_DIALOG)
        assertEquals(3, callbacks)
        // No star sheet was added: the request went to the in-app review, which fails again and
        // calls back.
        assertNull(screen.supportFragmentManager.findFragmentByTag(RateUsBottomSheetDialogFragment::class.java.name + ".TAG"))

        // The star sheet: fewer than four stars write to support and store the rating
        runBlocking { settings.setUserRating(ReviewSentiment.UNKNOWN) }
        // Resetting the rating to UNKNOWN first is what lets the custom sheet appear instead of
        // the in-app review.
        rate(RatingDialogType.CUSTOM_RATING_DIALOG)
        val sheet = screen.supportFragmentManager.findFragmentByTag(RateUsBottomSheetDialogFragment::class.java.name + ".TAG") as RateUsBottomSheetDialogFragment
        // Two stars is below the four-star threshold, so the button sends mail instead of opening
        // the store.
        sheet.binding.zendaviaRateUsRatingBar.rating = 2f
        sheet.binding.zendaviaRateUsBtn.performClick()
        idleUntil(300)
        assertEquals(4, callbacks)
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // single() fails if the mail intent carries no recipient or several.
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(ReviewSentiment.NEGATIVE, runBlocking { settings.getUserRating() })

        // A negative rating shows no dialog again, it only calls back
        rate(RatingDialogType.RATE_US_FILTER)
        assertEquals(5, callbacks)
        // No filter dialog was added even though RATE_US_FILTER was asked for.
        assertNull(screen.supportFragmentManager.findFragmentByTag(RateUsDialogFragment::class.java.name + ".TAG"))
    }
}
