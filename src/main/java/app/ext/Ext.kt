/*
 * Stateless helpers that the app's screens call on views, contexts and images; none of them keeps
 * state between calls. The two storage-permission functions pick their permissions from the
 * running API level and suspend until the user answers. restartApp and withLocale reach beyond
 * their receiver: the first ends the process and the second changes the default locale.
 */
package app.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.Formatter
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.util.Locale
import com.bumptech.glide.request.RequestOptions
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.sendSuspend
import com.fondesa.kpermissions.extension.permissionsBuilder

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.copyToClipboard(text: CharSequence) {
    // When no clipboard service is returned, the safe call skips the copy and nothing happens.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", text))
}

fun View.hideView() {
    // Only a VISIBLE view becomes GONE; an INVISIBLE view stays INVISIBLE.
    if (visibility == View.VISIBLE) visibility = View.GONE
}

fun String.isValidUrl(): Boolean {
    // matches() requires the whole string to be a URL, not just contain one.
    return Patterns.WEB_URL.matcher(this).matches()
}

fun ImageView.loadImage(url: String) {
    // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
    // that lifecycle ends.
    Glide.with(context).load(url).into(this)
}

fun ImageView.loadImageWithOptions(url: String) {
    // Crops the loaded image to a circle before it is shown.
    val requestOptions = RequestOptions.circleCropTransform()

    Glide.with(context)
        .load(url)
        .apply(requestOptions)
        .into(this)
}

suspend fun permissionAccessStorageAllGranted(activity: AppCompatActivity): Boolean {
    // Below API 33 storage access needs the write permission; from 33 on it needs both media read
    // permissions.
    val permissionResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        val request = activity.permissionsBuilder("android.permission.WRITE_EXTERNAL_STORAGE").build()
        // sendSuspend suspends until the user answers the system dialog.
        request.sendSuspend()
    } else {
        val request = activity.permissionsBuilder("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO").build()
        request.sendSuspend()
    }

    // Returns true only when every requested permission is granted; a single denial gives false.
    return permissionResult.allGranted()
}

/**
 * Uses the same choice of permissions as the activity overload, but makes the request through the
 * fragment.
 */
suspend fun permissionAccessStorageAllGranted(fragment: Fragment): Boolean {
    val permissionResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        val request = fragment.permissionsBuilder("android.permission.WRITE_EXTERNAL_STORAGE").build()
        request.sendSuspend()
    } else {
        val request = fragment.permissionsBuilder("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO").build()
        request.sendSuspend()
    }

    return permissionResult.allGranted()
}

fun Context.restartApp() {
    // Without a launch intent for this package nothing restarts and the process keeps running.
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    val componentName = intent.component
    // Builds an intent that clears the task and starts the launch activity as its new root.
    val mainIntent = Intent.makeRestartActivityTask(componentName)
    startActivity(mainIntent)
    // Ends the process once the restart is requested; no code after this call runs.
    Runtime.getRuntime().exit(0)
}

fun Context.withLocale(language: String): Context {
    val locale = Locale(language)
    // This changes the process-wide default locale, not just the returned context.
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    // For a right-to-left language such as "ar", this also lays views out right to left.
    config.setLayoutDirection(locale)
    return createConfigurationContext(config)
}

/**
 * Infix, so a call reads view setOnSafeClickListener { ... }; the lambda is wrapped in
 * SafeClickListener.
 */
infix fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) =
    setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))

fun formatFileSize(size: Long, context: Context): String {
    // Formats a byte count with a unit, in the context's locale.
    return Formatter.formatFileSize(context, size)
}

fun View.showView() {
    // Sets VISIBLE whatever the old state was, GONE or INVISIBLE.
    visibility = View.VISIBLE
    // hideView does not clear isActivated.
    isActivated = true
}
