/*
 * Lists three review sentiments, with UNKNOWN as the first constant.
 */
package com.zendavia.jedy_core_sdk.data.models

enum class ReviewSentiment {
    UNKNOWN,
    NEGATIVE,
    POSITIVE;
}
