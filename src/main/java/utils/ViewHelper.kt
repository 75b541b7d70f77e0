/*
 * Turns a TextView's strike-through on or off by setting or clearing only that paint flag, leaving
 * the other flags as they were.
 */
package utils

import android.graphics.Paint
import android.widget.TextView

internal object ViewHelper {
    fun setStrikeThrough(textView: TextView, enabled: Boolean) {
        textView.paintFlags = if (enabled) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
