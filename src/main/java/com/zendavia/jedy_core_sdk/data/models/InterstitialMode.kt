/*
 * Gives each interstitial mode a fixed integer code, with NONE as 0.
 */
package com.zendavia.jedy_core_sdk.data.models

enum class InterstitialMode(val value: Int) {
    NONE(0),
    INTERSTITIAL_ONLY(1),
    OFFER_INTERSTITIAL(2);
}
