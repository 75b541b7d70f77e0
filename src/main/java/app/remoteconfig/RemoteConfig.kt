/*
 * Wraps Firebase Remote Config. Construction applies the fetch settings and starts one activation
 * on a main-thread coroutine. The result of that activation is published to a replaying shared
 * flow. fetchAndActivate turns the Firebase Task into a suspend call through a completion listener
 * that resumes with the task's success flag. awaitActivation suspends until that first result is
 * emitted, or returns it at once if it was already emitted. In test mode, activation reports
 * success without calling Firebase.
 */
package app.remoteconfig

import android.app.Application
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zendavia.jedy_core_sdk.SdkFacade
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import utils.ContextUtils

class RemoteConfig(private val application: Application) {
    /**
     * SupervisorJob stops one failed child from cancelling the scope, and Main runs the startup
     * activation on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * replay = 1 lets awaitActivation callers that arrive after the emit still receive the stored
     * result.
     */
    private val activationFlow = MutableSharedFlow<Boolean>(replay = 1)

    private class FetchCompleteListener<TResult>(
        private val continuation: Continuation<Boolean>
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            continuation.resume(task.isSuccessful)
        }
    }

    object SettingsInitializer {
        // Minimum fetch interval 3600 s, fetch timeout 5 s
        fun configure(settings: FirebaseRemoteConfigSettings.Builder){
            settings.setMinimumFetchIntervalInSeconds(3600L)
            settings.setFetchTimeoutInSeconds(5L)
        }
    }

    /**
     * The main executor makes the completion listener run on the main thread.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(application)
    internal val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    init {
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(SettingsInitializer::configure))

        scope.launch {
            val success = fetchAndActivate()
            activationFlow.emit(success)
        }
    }

    /**
     * Each call resumes its continuation once, either from the listener or directly in test mode.
     * A failed fetch or activate yields false rather than an exception.
     */
    suspend fun fetchAndActivate(): Boolean = suspendCoroutine { continuation ->
        if (SdkFacade.isTestMode()) {
            continuation.resume(true)
        }
        else {
            // Fetch only when online, otherwise activate the cached values
            val remoteConfigActivate:Task<Boolean> = if(ContextUtils.isNetworkAvailable(application)) {
                remoteConfig.fetchAndActivate()
            } else {
                remoteConfig.activate()
            }
            remoteConfigActivate.addOnCompleteListener (executor, FetchCompleteListener(continuation))
        }
    }

    suspend fun awaitActivation(): Boolean = activationFlow.first()


    companion object {
        private var instance: RemoteConfig? = null

        fun getInstance(application: Application): RemoteConfig {
            var mInstance = instance

            if (mInstance == null) {
                mInstance = RemoteConfig(application)
                instance = mInstance
            }

            return mInstance
        }
    }
}
