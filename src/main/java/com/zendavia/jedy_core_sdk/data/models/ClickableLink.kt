/*
 * Pairs a clickable text fragment with its URL as an immutable value.
 */
package com.zendavia.jedy_core_sdk.data.models

internal data class ClickableLink(
    val clickableText : String,
    val url : String,
)
