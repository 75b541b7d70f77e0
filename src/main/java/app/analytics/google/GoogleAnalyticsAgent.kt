/*
 * Forwards each custom event to Firebase Analytics with one string parameter, and logs a screen as
 * the standard screen-view event with its name and class.
 */
package app.analytics.google

import androidx.core.os.bundleOf
import app.analytics.AnalyticsAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Hands events and screen views on to Firebase Analytics.
 */
internal class GoogleAnalyticsAgent : AnalyticsAgent {

    /**
     * Needs the default FirebaseApp, so the agent must be built after SdkInitializer.init has run.
     */
    private val analytics = Firebase.analytics

    override fun logEvent(eventName: String, paramName: String, paramValue: String) {
        analytics.logEvent(eventName, bundleOf(paramName to paramValue))
    }

    override fun logScreen(screenName: String, className: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to className
            )
        )
    }
}
