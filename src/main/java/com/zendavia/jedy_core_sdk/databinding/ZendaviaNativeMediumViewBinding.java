/*
 * Offers inflate and bind entry points for the medium native ad layout. The binding has no view
 * fields, so callers reach the ad template through root. Both paths go through the data-binding
 * library with the default component, which constructs the concrete subclass.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;

/**
 * Base binding for zendavia_native_medium_view, whose root is the medium native ad template. It has no bindable
 * variables.
 */
@SuppressWarnings("unchecked")
public abstract class ZendaviaNativeMediumViewBinding extends ViewDataBinding {

    /**
     * Takes only the shared arguments because the layout names no child views.
     */
    public ZendaviaNativeMediumViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ZendaviaNativeMediumViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZendaviaNativeMediumViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed on unchanged; the ad provider passes false and adds the root
        // itself.
        return ViewDataBinding.<ZendaviaNativeMediumViewBinding>inflateInternal(inflater, R.layout.zendavia_native_medium_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZendaviaNativeMediumViewBinding bind(@NonNull View view) {
        // The mapper throws IllegalArgumentException unless the view's tag is "layout/zendavia_native_medium_view_0".
        return (ZendaviaNativeMediumViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.zendavia_native_medium_view);
    }
}
