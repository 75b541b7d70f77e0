/*
 * Opens the first offer page and checks what it shows and how it is left. It must show the
 * purchase description built from the subscription's trial and weekly price, no close button on a
 * first offer, a features list of three rows, and terms text with one clickable span. The purchase
 * button must leave the page open when nothing is bought. The limited-version button must finish
 * the page and clear the first-offer flag in DataSourceImpl.
 */
package com.zendavia.jedy_core_sdk.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class OfferPageActivityTest {

    // The first offer page: the subscription's trial and price, the features, and the way out
    @Test
    fun theOfferPageDescribesTheSubscriptionAndItsButtonsLeave() {
        val intent = OfferPageActivity.createIntent(RuntimeEnvironment.getApplication(), true, false, false)
        val page = Robolectric.buildActivity(OfferPageActivity::class.java, intent).setup().get()
        // A lambda, so each poll reads the text afresh.
        val description = { page.findViewById<TextView>(R.id.offer_page_purchase_description_text)?.text?.toString() }
        // The trial and price come from the subscription's loaded details, so the text is polled
        // until they arrive.
        assertTrue(idleUntil { description() == "3 days free, then $4.99 / week. Cancel anytime." })
        // Gone on a first offer, leaving the limited-version button as the way out.
        assertEquals(View.GONE, page.findViewById<View>(R.id.offer_page_close_btn).visibility)
        val features = page.findViewById<RecyclerView>(R.id.offer_page_features_list)
        assertEquals(3, features.adapter!!.itemCount)
        // A row bound to the free feature, then reused for a premium one, shows only the premium icon
        @Suppress("UNCHECKED_CAST")
        val rows = features.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding row 0 and then row 1 into the same holder mimics RecyclerView reuse; a bind that
        // only turned icons on would leave both icons visible.
        val row = rows.createViewHolder(features, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0); rows.bindViewHolder(it, 1) }
        assertEquals(View.INVISIBLE, row.itemView.findViewById<View>(R.id.offer_feature_basic_icon_image_free).visibility)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.offer_feature_basic_icon_image_premium).visibility)
        val terms = page.findViewById<TextView>(R.id.offer_page_terms_privacy_agree_text).text as Spanned
        assertEquals(1, terms.getSpans(0, terms.length, ClickableSpan::class.java).size)

        // The stand-in's purchase sheet is left without buying: the page stays
        page.findViewById<View>(R.id.offer_page_purchase_btn).performClick()
        // A fixed wait, since the check is that the page has not finished.
        idleUntil(300)
        assertFalse(page.isFinishing)

        page.findViewById<View>(R.id.offer_page_try_limited_version_btn).performClick()
        assertTrue(idleUntil { page.isFinishing })
        // The flag is written asynchronously, so it is polled.
        assertTrue(idleUntil { !runBlocking { DataSourceImpl.getInstance().isFirstOfferLaunch() } }) // first offer seen
    }
}
