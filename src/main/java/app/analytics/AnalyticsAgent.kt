/*
 * Contract each analytics backend implements to record events and screen views.
 */
package app.analytics

interface AnalyticsAgent {

    fun logEvent(eventName: String, paramName: String, paramValue: String)

    fun logScreen(screenName: String, className: String)
}
