/*
 * Initializes the default FirebaseApp with the application context, which every Firebase service
 * then looks up.
 */
package app.startup

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Runs first in SdkFacade.init: Firebase must be up before Remote Config and Analytics are used.
 */
internal object SdkInitializer {
    fun init(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
