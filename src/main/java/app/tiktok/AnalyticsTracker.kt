/*
 * Sends each event with the category as its name and a single parameter named action.
 */
package app.tiktok

import com.zendavia.jedy_core_sdk.SdkFacade

/**
 * The app's events: a screen or category and what happened there, handed on to the SDK's analytics.
 */
object AnalyticsTracker {

    fun logEvent(category: String, action: String) {
        SdkFacade.trackEvent(category, "action", action)
    }
}
