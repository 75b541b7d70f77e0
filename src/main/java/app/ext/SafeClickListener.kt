/*
 * Drops repeated clicks: with the default 650 ms, a click at 1000 ms fires, one at 1500 ms is
 * dropped without resetting the timer, and one at 1700 ms fires.
 */
package app.ext

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val debounceInterval: Int = 650,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
