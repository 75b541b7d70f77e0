/*
 * Text and resource helpers for the SDK's screens. It bolds a phrase or turns phrases into
 * tappable links that open a URL. It looks up a layout by name, retrying with shorter names, and
 * builds the offer feature list from three parallel resource arrays.
 */
package utils

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.data.models.ClickableLink
import com.zendavia.jedy_core_sdk.data.models.OfferFeature

internal object UiUtils {

    // Emphasises part within full
    fun replaceClickableParts(full: String, part: String): CharSequence {
        // Only the first occurrence is styled; when part is absent the plain string comes back
        // unchanged.
        val start = full.indexOf(part)
        if (start < 0) return full
        return SpannableString(full).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The layout of that name; a suffixed name that no layout has ("..._page_b") falls back to the
     * default one ("..._page").
     */
    fun resourceLayoutIdDefault(context: Context, name: String): Int {
        // Example: for offer_page_b it tries offer_page_b, then offer_page, then offer. It stops
        // at the first name that exists, or at a name with no underscore, returning 0 if that one
        // is missing too.
        var candidate = name
        while (true) {
            val id = context.resources.getIdentifier(candidate, "layout", context.packageName)
            if (id != 0 || !candidate.contains('_')) return id
            candidate = candidate.substringBeforeLast('_')
        }
    }

    // The features the offer pages list, from the SDK's resources
    fun getOfferFeatures(context: Context): List<OfferFeature> {
        val resources = context.resources
        // The three arrays are read by the same index, so the int and icon arrays need at least
        // one entry per title; a missing icon resource reads as 0.
        val titles = resources.getStringArray(R.array.zendavia_offer_feature_titles)
        val premiumOnly = resources.getIntArray(R.array.zendavia_offer_feature_premium_only)
        val icons = resources.obtainTypedArray(R.array.zendavia_offer_feature_icons)
        try {
            return titles.mapIndexed { index, title ->
                OfferFeature(icons.getResourceId(index, 0), title, premiumOnly[index] != 0)
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released even when building the list
            // throws.
            icons.recycle()
        }
    }

    // Makes each link's text in fullText open its url
    fun replaceClickableLinks(textView: TextView, fullText: String, links: Array<ClickableLink>) {
        val text = SpannableString(fullText)
        for (link in links) {
            // Each link marks only the first place its text appears, and links whose text is not
            // in fullText are skipped.
            val start = fullText.indexOf(link.clickableText)
            if (start < 0) continue
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // NEW_TASK lets the tap start the viewer even when the widget's context is not
                    // an activity.
                    widget.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(link.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }, start, start + link.clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
