/*
 * Tells whether in-app billing can work by checking that the Play Store package is installed on
 * the device.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager

internal object BillingUtils {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    // Play billing needs the Play Store app on the device
    fun isBillingAvailable(context: Context): Boolean {
        return try {
            // Only the lookup's success matters here: the PackageInfo is discarded, and flags 0
            // asks for nothing extra.
            context.packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
