/*
 * Stand-in for Firebase's core (com.google.firebase:firebase-common): the real one needs a Google project's
 * configuration that this app does not carry. It only holds the application context for the other Firebase
 * stand-ins (Remote Config, Analytics, Crashlytics).
 */
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            // The SDK returns null when the google-services options are missing; this always
            // initializes.
            return instance ?: FirebaseApp(context.applicationContext).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp {
            return instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
        }
    }
}
