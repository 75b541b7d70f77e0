/*
 * Formats one adapter entry as its key, description, initialization state and latency on one line,
 * for use as a joinToString transform.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.initialization.AdapterStatus

object AdapterStatusFormatter : (Map.Entry<String, AdapterStatus>) -> CharSequence {
    override fun invoke(adapter: Map.Entry<String, AdapterStatus>): CharSequence {
        return  "${adapter.key} - ${adapter.value.description} ${adapter.value.initializationState}, latency: ${adapter.value.latency}"
    }
}
