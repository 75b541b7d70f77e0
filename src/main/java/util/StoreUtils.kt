/*
 * Opens the store listing of this app. It tries the store app's market: scheme first and falls
 * back to the web listing when no activity handles that scheme.
 */
package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal object StoreUtils {

    // Opens the app's page in the Play Store app, or on the web without it
    fun openStorePage(context: Context) {
        // The package comes from the calling context, so the listing opened is always that of the
        // app hosting this code.
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
