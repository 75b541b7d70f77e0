/*
 * Stand-in for KPermissions' coroutine extension (com.github.fondesa:kpermissions-coroutines), which is not served
 * here: it sends the request through the served KPermissions core and resumes with the statuses it answers.
 */
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun PermissionRequest.sendSuspend(): List<PermissionStatus> = suspendCancellableCoroutine { continuation ->
    val listener = object : PermissionRequest.Listener {
        override fun onPermissionsResult(result: List<PermissionStatus>) {
            removeListener(this)
            if (continuation.isActive) continuation.resume(result)
        }
    }
    continuation.invokeOnCancellation { removeListener(listener) }
    addListener(listener)
    send()
}
