/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs a Google project's
 * configuration and Google's servers: recorded exceptions are written to the log under the tag FirebaseCrashlytics.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable)
    }

    companion object {
        const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
