/*
 * Maps each purchase state to the tier it grants; a pending purchase stays on the free tier, like
 * no purchase.
 */
package billing

import com.zendavia.jedy_core_sdk.data.models.UserTier

/**
 * The user's purchase status; value is the tier it gives.
 */
enum class PurchaseStatus(val value: UserTier) {
    PURCHASED(UserTier.PREMIUM),
    PENDING(UserTier.FREE),
    NOT_PURCHASED(UserTier.FREE);
}
