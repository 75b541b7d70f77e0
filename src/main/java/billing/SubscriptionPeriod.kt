/*
 * Gives each period code a constant; four weeks (P4W) and one month (P1M) are distinct entries.
 */
package billing

/**
 * Subscription periods as Play gives them (ISO 8601).
 */
enum class SubscriptionPeriod(val period: String) {
    PER_WEEK("P1W"),
    PER_FOUR_WEEKS("P4W"),
    PER_MONTH("P1M"),
    PER_THREE_MONTHS("P3M"),
    PER_SIX_MONTHS("P6M"),
    PER_YEAR("P1Y");
}
