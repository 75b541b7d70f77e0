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
import network.NetworkUtility
import u5.j
import u5.k

class RemoteConfig(private val application: Application) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * replay = 1 lets callers that subscribe after the emission still receive the result.
     */
    private val activationFlow = MutableSharedFlow<Boolean>(replay = 1)

    private class FetchCompleteListener<TResult>(
        private val continuation: Continuation<Boolean>
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            // A failed task resumes with false. No exception reaches the caller.
            continuation.resume(task.isSuccessful)
        }
    }

    object SettingsInitializer {
        // Minimum fetch interval 3600 s, fetch timeout 5 s
        fun configure(settings: k.b_2){
            settings.e (3600L)
            settings.d (5L)
        }
    }

    /**
     * Task callbacks run on the main thread.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(application)
    private val remoteConfig: j = w5.a_2.b(p5.a_2.a)

    init {
        remoteConfig.w(w5.a_2.c(SettingsInitializer::configure))

        scope.launch {
            val success = fetchAndActivate()
            activationFlow.emit(success)
        }
    }

    suspend fun fetchAndActivate(): Boolean = suspendCoroutine { continuation ->
        if (SdkFacade.isInterstitialShowing()) {
            continuation.resume(true)
        }
        else {
            // Fetch only when online, otherwise activate the cached values
            val remoteConfigActivate:Task<Boolean> = if(NetworkUtility.isInternetAvailable(application)) {
                remoteConfig.i()
            } else {
                remoteConfig.g()
            }
            remoteConfigActivate.addOnCompleteListener (executor, FetchCompleteListener(continuation))
        }
    }

    /**
     * Suspends until the fetch started in init has emitted.
     */
    suspend fun awaitFirstValue(): Boolean = activationFlow.first()


    companion object {
        private var instance: RemoteConfig? = null

        // Not synchronized. The first application passed is kept for later calls.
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
