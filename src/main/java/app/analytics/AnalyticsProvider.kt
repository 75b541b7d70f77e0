/*
 * Names analytics backends; AnalyticsManager builds one agent per distinct value.
 */
package app.analytics

enum class AnalyticsProvider {
    GOOGLE
}
