/*
 * Sends analytics calls to backend agents through one process-wide instance. init reads the
 * configured providers once and builds that instance. The static trackEvent and trackScreen
 * forward to it, or log an error if init has not succeeded. Each tracked call launches a
 * background coroutine that runs every agent concurrently and waits for all of them, so callers
 * never block.
 */
package app.analytics

import android.app.Application
import android.util.Log
import app.analytics.google.GoogleAnalyticsAgent
import app.datasource.DataSourceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class AnalyticsManager(
    application: Application,
    agents: List<AnalyticsProvider>
) {

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope, so later calls
     * still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Duplicate providers are dropped first, so each backend gets one agent and logs each call
     * once.
     */
    private val agents: List<AnalyticsAgent> = agents.distinct().map { provider ->
        when (provider) {
            AnalyticsProvider.GOOGLE -> GoogleAnalyticsAgent()
        }
    }

    companion object {
        /**
         * Volatile lets the unsynchronized reads in trackEvent and trackScreen see an instance
         * published under the lock.
         */
        @Volatile
        private var instance: AnalyticsManager? = null

        fun init(application: Application) {
            synchronized(this) {
                if (instance == null) {
                    val providers = DataSourceImpl.getInstance().getAnalyticsProviders()
                    // Returning here leaves instance null, so a later init call reads the
                    // providers again.
                    if (providers.isEmpty()) {
                        Log.e(
                            "AnalyticsManager",
                            "Manager was not initialized - agents were not specified"
                        )
                        return
                    }
                    instance = AnalyticsManager(application, providers)
                }
            }
        }

        fun trackEvent(eventName: String, paramName: String, paramValue: String) {
            // Copying to a local reads the volatile field once and allows the smart cast.
            val instance = instance

            if (instance != null) {
                instance.trackEvent(eventName, paramName, paramValue)
            } else {
                logNotInitialized()
            }
        }

        fun trackScreen(name: String, className: String) {
            val instance = instance

            if (instance != null) {
                instance.trackScreen(name, className)
            } else {
                logNotInitialized()
            }
        }

        fun logNotInitialized() {
            Log.e(
                "AnalyticsManager",
                "Manager was not initialized. Please call AnalyticsManager.init() method in your Application class"
            )
        }
    }

    fun trackEvent(eventName: String, paramName: String, paramValue: String) {
        scope.launch {
            agents.map {
                async {
                    it.logEvent(eventName, paramName, paramValue)
                }
            }.awaitAll()
        }
    }

    fun trackScreen(name: String, className: String) {
        scope.launch {
            agents.map {
                async {
                    it.logScreen(name, className)
                }
            }.awaitAll()
        }
    }
}
