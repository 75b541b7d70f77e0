/*
 * Base for plain dialog fragments that inflate a data-binding layout chosen by the subclass,
 * without attaching it to the container. It keeps the attaching context and binds the layout to
 * the view lifecycle once the view exists.
 */
package com.zendavia.jedy_core_sdk.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<V: ViewDataBinding> : DialogFragment() {

    lateinit var activityContext: Context
    lateinit var binding: V

    abstract fun getFragmentLayout(): Int


    override fun onAttach(context: Context) {
        super.onAttach(context)

        activityContext = context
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
        // Using the view's lifecycle rather than the fragment's stops LiveData bindings from
        // updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
