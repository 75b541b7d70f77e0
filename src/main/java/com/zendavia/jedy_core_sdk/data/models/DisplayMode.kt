/*
 * Gives each display mode a fixed integer code, with DISABLED as 0.
 */
package com.zendavia.jedy_core_sdk.data.models

enum class DisplayMode(val value: Int) {
    DISABLED(0),
    BANNER(1),
    RATE_US(2);
}
