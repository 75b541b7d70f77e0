/*
 * Waits one second and then returns true for any cause.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import kotlinx.coroutines.delay

class RetryDelayCoroutine {

    suspend operator fun invoke(cause: Throwable): Boolean {
        delay(1000)
        return true
    }
}
