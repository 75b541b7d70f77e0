/*
 * Stand-in for Google Mobile Ads' initialization status (see ../Ads.kt).
 */
package com.google.android.gms.ads.initialization

interface InitializationStatus {
    val adapterStatusMap: Map<String, AdapterStatus>
}

interface AdapterStatus {
    val description: String
    val initializationState: State
    val latency: Int

    enum class State { NOT_READY, READY }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
