/*
 * Stand-in for Google's native ad templates (googleads-mobile-android-native-templates, a source module that no
 * registry publishes): the view the SDK binds a native ad into, shown as a plain box with the word "Ad".
 */
package com.google.android.ads.nativetemplates

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F))
    }

    fun setNativeAd(ad: NativeAd?) {
        // The real template binds the headline, icon and media; this shows only "Ad".
        text = if (ad == null) "" else "Ad"
    }
}
