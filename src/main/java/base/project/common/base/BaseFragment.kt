/*
 * Fragment counterpart of BaseActivity with the same loading-dialog setup and show helper.
 * Dismissal is wrapped so that an exception is only printed. Fragment replacement goes through the
 * host activity and is added to the back stack under a caller-supplied tag.
 */
package base.project.common.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

abstract class BaseFragment : Fragment() {

     open fun dialogAdsLoadingShow(dialog: Dialog) {
        dialog.show()
    }

     open fun dialogAdsLoadingClose(dialog: Dialog) {
        // Any exception from dismiss is printed and swallowed, so callers never see a failure from
        // closing the dialog.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    open fun dialogAdsLoadingSet(dialog: Dialog) {
        dialog.setContentView(R.layout.dialog_loading_ads)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window!!
        window.attributes = window.attributes.also {
            it.gravity = Gravity.CENTER
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun replaceFragment(containerId: Int, fragment: Fragment, tag: String) {
        // Uses the host activity's fragment manager, so containerId must be in the activity's
        // layout; requireActivity throws if this fragment is not attached.
        requireActivity().supportFragmentManager.beginTransaction().replace(containerId, fragment)
            .addToBackStack(tag).commit()
    }
}
