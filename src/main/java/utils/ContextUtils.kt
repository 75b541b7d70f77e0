/*
 * Context helpers: the class name of the activity SdkFacade last recorded, a connectivity check,
 * and the LifecycleOwner found by unwrapping a context. A null-tolerant running check for
 * coroutine Jobs sits at the end.
 */
package utils

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import com.zendavia.jedy_core_sdk.SdkFacade
import kotlinx.coroutines.Job

internal object ContextUtils {

    // The activity on screen, as the SDK's lifecycle callbacks last saw it
    fun getTopActivityName(context: Context): String? {
        // Returns null when no activity is recorded or when the holder gives none back.
        return SdkFacade.getCurrentActivity()?.get()?.javaClass?.name
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false both when there is no active network and when the active one is not
        // connected.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    // The activity (or other owner) behind a context, unwrapping themed and other wrappers
    fun toLifecycleOwner(context: Context): LifecycleOwner = when (context) {
        is LifecycleOwner -> context
        is ContextWrapper -> toLifecycleOwner(context.baseContext)
        else -> throw IllegalArgumentException("No lifecycle owner behind $context")
    }
}

/**
 * A null Job counts as not running, and so do completed and cancelled ones.
 */
internal fun Job?.isRunning(): Boolean = this?.isActive == true
