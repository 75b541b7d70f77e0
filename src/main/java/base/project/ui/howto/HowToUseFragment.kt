/*
 * Shows a static how-to screen inflated from its binding and hides every options-menu item while
 * it is visible. It logs an analytics event when the screen opens and another when Got It is
 * tapped. The tap then leaves the screen by dispatching the activity's back press.
 */
package base.project.ui.howto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import app.tiktok.AnalyticsTracker
import base.project.common.base.BaseFragment
import base.project.databinding.FragmentHowToUseBinding

/**
 * A fragment that displays How to Use screen with a simple Got It button.
 */
class HowToUseFragment : BaseFragment() {

    private lateinit var binding: FragmentHowToUseBinding

    companion object {
        @JvmStatic
        fun newInstance() = HowToUseFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHowToUseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clears items added by the host activity or other fragments, so no menu actions are
        // offered while this screen is shown.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        AnalyticsTracker.logEvent("HowToUseScreen", "Open")
        
        binding.btnGotIt.setOnClickListener {
            AnalyticsTracker.logEvent("HowToUseScreen", "ok_button")
            // Go back to the previous screen
            requireActivity().onBackPressed()
        }
    }
}
