/*
 * Base for bottom-sheet dialogs that inflate a data-binding layout chosen by the subclass, keep
 * the attaching context, and can open fully expanded. The steps follow the fragment lifecycle in
 * order. onAttach stores the context, and onCreateDialog adds the expand behaviour. onCreateView
 * then inflates the binding, and onViewCreated ties the binding to the view's lifecycle.
 */
package com.zendavia.jedy_core_sdk.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<V: ViewDataBinding> : BottomSheetDialogFragment() {

    lateinit var activityContext: Context

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: V

    abstract fun isExpanded(): Boolean

    abstract fun getFragmentLayout(): Int


    override fun onAttach(context: Context) {
        super.onAttach(context)

        activityContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (isExpanded()) {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
            val bottomSheetDialog = dialog as BottomSheetDialog
            // Open fully expanded once the sheet is shown
            bottomSheetDialog.setOnShowListener {
                val behavior = bottomSheetDialog.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging down from expanded hides the sheet instead of
                // stopping at the collapsed height.
                behavior.skipCollapsed = true
                behavior.isFitToContents = true
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getFragmentLayout(), container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
