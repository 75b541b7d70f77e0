/*
 * Gives each rating dialog type a fixed integer code starting at 1.
 */
package com.zendavia.jedy_core_sdk.data.models

enum class RatingDialogType(val value: Int) {
    IN_APP_REVIEW(1),
    RATE_US_FILTER(2),
    CUSTOM_RATING_DIALOG(3);
}
