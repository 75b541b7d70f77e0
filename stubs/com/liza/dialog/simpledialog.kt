/*
 * Stand-in for com.liza.dialog's simpledialog, an outside library that no registry serves and whose behaviour
 * nothing in the app shows: MainActivity calls it before its own onCreate, and it shows nothing.
 */
package com.liza.dialog

import android.app.Activity

@Suppress("ClassName")
object simpledialog {
    @JvmStatic
    fun showDialog(activity: Activity) {
    }
}
