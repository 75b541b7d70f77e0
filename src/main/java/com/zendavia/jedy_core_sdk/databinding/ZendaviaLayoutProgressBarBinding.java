/*
 * Gives typed access to the one progress bar in the progress layout, plus the static calls that
 * inflate or bind it. Both paths reach the data-binding library with the default component. The
 * library creates the concrete subclass, which passes the bar into this constructor.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;

/**
 * Base binding for zendavia_layout_progress_bar, the progress bar laid over the splash screen. It has no bindable
 * variables.
 */
@SuppressWarnings("unchecked")
public abstract class ZendaviaLayoutProgressBarBinding extends ViewDataBinding {

    /**
     * Final, and set once from the concrete binding's slot 1.
     */
    @NonNull
    public final ProgressBar zendaviaProgressBarView;

    public ZendaviaLayoutProgressBarBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ProgressBar zendaviaProgressBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zendaviaProgressBarView = zendaviaProgressBarView;
    }

    @NonNull
    public static ZendaviaLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZendaviaLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed on unchanged, so no manual addView is needed here.
        return ViewDataBinding.<ZendaviaLayoutProgressBarBinding>inflateInternal(inflater, R.layout.zendavia_layout_progress_bar, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZendaviaLayoutProgressBarBinding bind(@NonNull View view) {
        // The mapper throws IllegalArgumentException unless the view's tag is "layout/zendavia_layout_progress_bar_0".
        return (ZendaviaLayoutProgressBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.zendavia_layout_progress_bar);
    }
}
