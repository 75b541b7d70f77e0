/*
 * Starts other apps from a Context: a mail composer prefilled with address, subject and body, or
 * the launcher screen of an installed package.
 */
package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal object IntentUtils {

    // Opens the mail app with a message to `to`; false when no app takes it
    fun sendEmailIntent(context: Context, to: String, subject: String, text: String): Boolean {
        // EXTRA_EMAIL takes a String array, hence the one-element arrayOf(to).
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Does nothing when the package is missing or has no launcher activity, because
     * getLaunchIntentForPackage returns null then.
     */
    fun openPackage(context: Context, packageName: String) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startActivity(it) }
    }
}
