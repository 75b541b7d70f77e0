/*
 * Declares the typed view fields for the rate-us filter dialog and the static entry points that
 * create or attach its binding. inflate and bind both go through the data-binding library with the
 * default component. The library builds the concrete subclass, which hands its mapped views to
 * this constructor. The four fields are final, so each binding keeps the same views for its life.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;

/**
 * Base binding for zendavia_dialog_fragment_rate_us_filter: the header icon and the three answer buttons. It has no
 * bindable variables.
 */
@SuppressWarnings("unchecked")
public abstract class ZendaviaDialogFragmentRateUsFilterBinding extends ViewDataBinding {

    /**
     * Filled from the concrete binding's slot 1, and the buttons below from slots 2 to 4, in the
     * order sViewsWithIds assigns them.
     */
    @NonNull
    public final ImageView zendaViaSdkRateUsFilterHeaderIcon;

    @NonNull
    public final Button zendaViaSdkRateUsPositiveBtn;

    @NonNull
    public final Button zendaViaSdkRateUsNegativeBtn;

    @NonNull
    public final Button zendaViaSdkRateUsDismissBtn;

    /**
     * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
     * passes 0.
     */
    public ZendaviaDialogFragmentRateUsFilterBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ImageView zendaViaSdkRateUsFilterHeaderIcon,
            Button zendaViaSdkRateUsPositiveBtn,
            Button zendaViaSdkRateUsNegativeBtn,
            Button zendaViaSdkRateUsDismissBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zendaViaSdkRateUsFilterHeaderIcon = zendaViaSdkRateUsFilterHeaderIcon;
        this.zendaViaSdkRateUsPositiveBtn = zendaViaSdkRateUsPositiveBtn;
        this.zendaViaSdkRateUsNegativeBtn = zendaViaSdkRateUsNegativeBtn;
        this.zendaViaSdkRateUsDismissBtn = zendaViaSdkRateUsDismissBtn;
    }

    /**
     * With no parent, no container layout params apply and nothing is attached.
     */
    @NonNull
    public static ZendaviaDialogFragmentRateUsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZendaviaDialogFragmentRateUsFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the view-binding classes, attachToParent goes straight to the library, which does
        // the attaching itself.
        return ViewDataBinding.<ZendaviaDialogFragmentRateUsFilterBinding>inflateInternal(inflater, R.layout.zendavia_dialog_fragment_rate_us_filter, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZendaviaDialogFragmentRateUsFilterBinding bind(@NonNull View view) {
        // The mapper throws IllegalArgumentException unless the view's tag is "layout/zendavia_dialog_fragment_rate_us_filter_0".
        return (ZendaviaDialogFragmentRateUsFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.zendavia_dialog_fragment_rate_us_filter);
    }
}
