/*
 * Builds an AdView from attribute sets on a started screen, one per banner_size value. Each must
 * add exactly one child. The two banner sizes give a banner ad view of the matching AdSize, and
 * the native size gives a native template whose text reads Ad once its ad is bound.
 */
package com.zendavia.jedy_core_sdk.providers.ads.ui

import android.widget.TextView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdSize
import com.zendavia.jedy_core_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.startScreen
import com.google.android.gms.ads.AdView as BannerView

@RunWith(RobolectricTestRunner::class)
class AdViewTest {

    // Each banner_size gives its own kind: banners of their size, native templates holding a native ad
    @Test
    fun anAdViewFromXmlGetsTheAdOfItsSize() {
        val screen = startScreen()
        // banner_size is passed as a string, as it would come from layout XML attributes.
        fun adView(size: String) = AdView(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.banner_size, size).build())
        val banner = adView("admob_banner")
        val large = adView("admob_large_banner")
        val native = adView("admob_native_small")
        // Ads load asynchronously, so all three are polled until each holds its single child.
        assertTrue(idleUntil { listOf(banner, large, native).all { it.childCount == 1 } })

        assertEquals(AdSize.BANNER, (banner.getChildAt(0) as BannerView).adSize)
        assertEquals(AdSize.LARGE_BANNER, (large.getChildAt(0) as BannerView).adSize)
        // The native size yields a TemplateView rather than a banner, so this cast fails if the
        // wrong kind was built.
        val template = native.getChildAt(0) as TemplateView
        assertTrue(idleUntil { (template as TextView).text == "Ad" })
    }
}
