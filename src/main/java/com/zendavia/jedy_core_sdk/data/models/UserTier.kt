/*
 * Lists two user tiers, with FREE as the first constant.
 */
package com.zendavia.jedy_core_sdk.data.models

enum class UserTier {
    FREE,
    PREMIUM;
}
