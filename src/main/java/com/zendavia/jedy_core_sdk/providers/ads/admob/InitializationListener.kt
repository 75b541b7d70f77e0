/*
 * Bridges AdMob's initialization callback to a suspended coroutine: on completion it builds a
 * per-adapter status summary and resumes the waiting continuation with the status.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitializationListener(private val continuation: Continuation<InitializationStatus>) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        val states = status.adapterStatusMap.entries.joinToString("\n", transform = AdapterStatusFormatter)
        // The summary is built but not written anywhere
        "initAdMob $states"
        continuation.resume(status)
    }
}
