/*
 * Gives the exit-dialog layout its binding type, with final fields for the two views and static
 * entry points for creating a binding. The overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 * Inflation goes through ViewDataBinding.inflateInternal with this layout. bind goes through the
 * mapper, which checks the root tag and constructs the Impl subclass.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView;

/**
 * Base binding for zendavia_dialog_fragment_exit. It exposes the banner ad view and the close
 * button and has no bindable variables.
 */
@SuppressWarnings("unchecked")
public abstract class ZendaviaDialogFragmentExitBinding extends ViewDataBinding {

    /**
     * Filled from mapping slot 1, which the Impl subclass locates by the banner's view ID.
     */
    @NonNull
    public final AdView zendaviaDialogExitBanner;

    /**
     * Filled from mapping slot 2, located by the close button's view ID.
     */
    @NonNull
    public final AppCompatButton zendaviaDialogExitCloseBtn;

    /**
     * _localFieldCount is the number of observed fields. ZendaviaDialogFragmentExitBindingImpl
     * passes 0.
     */
    public ZendaviaDialogFragmentExitBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AdView zendaviaDialogExitBanner,
            AppCompatButton zendaviaDialogExitCloseBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zendaviaDialogExitBanner = zendaviaDialogExitBanner;
        this.zendaviaDialogExitCloseBtn = zendaviaDialogExitCloseBtn;
    }

    @NonNull
    public static ZendaviaDialogFragmentExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by way of the component overload further
        // down.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZendaviaDialogFragmentExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters, and attachToParent decides whether the inflated root
        // is added to it, as with LayoutInflater.inflate.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZendaviaDialogFragmentExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // Inflates this layout and builds the binding for its root through the mapper, cast to
        // this type.
        return ViewDataBinding.<ZendaviaDialogFragmentExitBinding>inflateInternal(inflater, R.layout.zendavia_dialog_fragment_exit, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ZendaviaDialogFragmentExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ZendaviaDialogFragmentExitBinding>inflateInternal(inflater, R.layout.zendavia_dialog_fragment_exit, null, false, component);
    }

    @NonNull
    public static ZendaviaDialogFragmentExitBinding bind(@NonNull View view) {
        // Uses the default component, which may be null if none was set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZendaviaDialogFragmentExitBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The mapper throws IllegalArgumentException if the view's tag is not
        // "layout/zendavia_dialog_fragment_exit_0". A layout ID the mapper does not know yields
        // null, not an exception.
        return (ZendaviaDialogFragmentExitBinding)bind(component, view, R.layout.zendavia_dialog_fragment_exit);
    }
}
