/*
 * Abstract activity base with helpers for a loading dialog and for swapping fragments in a
 * container. dialogAdsLoadingSet gives the dialog its layout and a transparent, centered,
 * wrap-content window. The show and close helpers only show or dismiss it. All three are open, so
 * subclasses can override them.
 */
package base.project.common.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

abstract class BaseActivity : AppCompatActivity() {
    open fun dialogAdsLoadingShow(dialog: Dialog) {
        dialog.show()
    }

    open fun dialogAdsLoadingClose(dialog: Dialog) {
        dialog.dismiss()
    }
    open fun dialogAdsLoadingSet(dialog: Dialog) {
        dialog.setContentView(R.layout.dialog_loading_ads)
        dialog.setCancelable(false)
        // Both window!! calls throw if the dialog has no window; the transparent background leaves
        // only the layout's own drawing visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window!!
        window.attributes = window.attributes.also {
            it.gravity = Gravity.CENTER
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun replaceFragment(containerId: Int, fragment: Fragment) {
        // No back-stack entry is added, so Back does not undo this replacement, unlike
        // BaseFragment's version.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }


}
