/*
 * Supplies the inflate and bind calls for the small native ad layout. With no child fields
 * declared, the TemplateView is reached only through root. Every path goes through the
 * data-binding library and its default component, which creates the concrete subclass.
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
 * Base binding for zendavia_native_small_view, whose root is the small native ad template. It has no bindable
 * variables.
 */
@SuppressWarnings("unchecked")
public abstract class ZendaviaNativeSmallViewBinding extends ViewDataBinding {

    /**
     * Only the shared arguments, since no view in the layout carries an id.
     */
    public ZendaviaNativeSmallViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ZendaviaNativeSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZendaviaNativeSmallViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The library receives attachToParent as given; createAdView passes false and attaches the
        // root on its own.
        return ViewDataBinding.<ZendaviaNativeSmallViewBinding>inflateInternal(inflater, R.layout.zendavia_native_small_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZendaviaNativeSmallViewBinding bind(@NonNull View view) {
        // The mapper throws IllegalArgumentException unless the view's tag is "layout/zendavia_native_small_view_0".
        return (ZendaviaNativeSmallViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.zendavia_native_small_view);
    }
}
