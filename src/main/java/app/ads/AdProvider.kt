/*
 * Has a single value, and AdsManager's exhaustive when needs a branch for each one.
 */
package app.ads

/**
 * The ad network named by the ad_provider property; AdsManager builds its provider from it.
 */
enum class AdProvider {
    ADMOB
}
