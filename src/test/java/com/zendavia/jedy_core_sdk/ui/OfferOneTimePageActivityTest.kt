/*
 * Stores an end time two hours ahead and opens the one-time offer page. The page must show the
 * one-time price next to the struck-through full price, count down to that end time, and finish
 * when its close button is pressed.
 */
package com.zendavia.jedy_core_sdk.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class OfferOneTimePageActivityTest {

    @Test
    fun theOneTimeOfferCountsDownAndShowsItsPriceAgainstTheFullOne() {
        // Set before the activity is built, so the countdown reads this end time.
        runBlocking { DataSourceImpl.getInstance().setOfferOneTimeEndTime(LocalDateTime.now().plusHours(2)) }
        val intent = OfferOneTimePageActivity.createIntent(RuntimeEnvironment.getApplication(), false)
        val page = Robolectric.buildActivity(OfferOneTimePageActivity::class.java, intent).setup().get()
        // Returns null if the view is missing, which keeps the polls below waiting.
        fun text(id: Int) = page.findViewById<TextView>(id)?.text?.toString()

        assertTrue(idleUntil { text(R.id.offer_one_time_page_purchase_amount_one_time_text) == "$9.99" })
        assertTrue(idleUntil { text(R.id.offer_one_time_page_purchase_amount_text) == "$29.99" })
        // Two hours less the few seconds the test takes reads as 1:59:5 and one more digit, so
        // only the prefix is checked.
        assertTrue(idleUntil { text(R.id.offer_one_time_page_header_subtitle_text)?.startsWith("1:59:5") == true })
        val reference = page.findViewById<TextView>(R.id.offer_one_time_page_purchase_amount_text)
        // Masks paintFlags to the strike-through bit, since other paint flags may also be set.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, reference.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)

        page.findViewById<View>(R.id.offer_one_time_page_close_btn).performClick()
        assertTrue(idleUntil { page.isFinishing })
    }
}
