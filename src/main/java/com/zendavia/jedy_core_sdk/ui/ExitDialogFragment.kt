/*
 * Shows a bottom sheet that offers to leave the screen. Its close button finishes the hosting
 * activity and records an analytics event with type BANNER.
 */
package com.zendavia.jedy_core_sdk.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.databinding.ZendaviaDialogFragmentExitBinding
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment

class ExitDialogFragment : BaseBottomSheetDialogFragment<ZendaviaDialogFragmentExitBinding>() {

    override fun isExpanded(): Boolean = true

    companion object {
        private val TAG = ExitDialogFragment::class.java.name + ".TAG"
        fun show(activity: AppCompatActivity) {
            val fragmentManager = activity.supportFragmentManager
            // Reuses an instance already registered under TAG. Repeated calls while the sheet is
            // shown then find the same fragment, and the isAdded check skips showing it a second
            // time.
            val fragment = (fragmentManager.findFragmentByTag(TAG) as? ExitDialogFragment) ?: ExitDialogFragment()
            if (fragment.isAdded.not()) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }

    override fun getFragmentLayout(): Int = R.layout.zendavia_dialog_fragment_exit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.zendaviaDialogExitCloseBtn.setOnClickListener {
            // The event is logged on the same click, after finish is requested.
            requireActivity().finish()
            SdkFacade.trackEvent("exit_dialog_button_clicked", "type", "BANNER")
        }
    }
}
