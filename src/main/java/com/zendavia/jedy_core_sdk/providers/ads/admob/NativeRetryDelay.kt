/*
 * Retry predicate that waits one second and then always allows the retry.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import kotlinx.coroutines.delay

class NativeRetryDelay {
    suspend operator fun invoke(cause: Throwable): Boolean {
        delay(1000)
        return true
    }
}
