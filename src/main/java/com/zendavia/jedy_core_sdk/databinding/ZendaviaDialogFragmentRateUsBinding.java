/*
 * Gives the rate-us dialog layout its binding type: nine view fields, one bindable boolean, and
 * the same inflate and bind entry points as the other dialog bindings. The component-free
 * overloads fill in DataBindingUtil's default component. Inflation goes through
 * ViewDataBinding.inflateInternal, and bind goes through the mapper, which checks the root tag.
 * setRatingSet is left to the Impl subclass, which stores the value in mRatingSet and schedules
 * the pass that applies it to the rate button; getRatingSet only reads the field back.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zendavia.jedy_core_sdk.R;

/**
 * Base binding for zendavia_dialog_fragment_rate_us. Its one bindable variable, ratingSet, sets
 * whether zendaviaRateUsBtn is enabled.
 */
@SuppressWarnings("unchecked")
public abstract class ZendaviaDialogFragmentRateUsBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * The one view with a bound value: its enabled state follows mRatingSet once a binding pass
     * runs.
     */
    @NonNull
    public final MaterialButton zendaviaRateUsBtn;

    @NonNull
    public final AppCompatButton zendaviaRateUsCloseBtn;

    @NonNull
    public final AppCompatButton zendaviaRateUsExitBtn;

    @NonNull
    public final RatingBar zendaviaRateUsRatingBar;

    @NonNull
    public final View zendaviaRateUsSeparator;

    @NonNull
    public final TextView zendaviaRateUsSubtitleText;

    @NonNull
    public final TextView zendaviaRateUsTitleText;

    /**
     * Defaults to false, so after the first binding pass the rate button starts disabled until
     * setRatingSet(true) is called.
     */
    @Bindable
    protected boolean mRatingSet;

    /**
     * The parameter order must match the slot casts in ZendaviaDialogFragmentRateUsBindingImpl.
     * Those slots are not in field order.
     */
    public ZendaviaDialogFragmentRateUsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
            MaterialButton zendaviaRateUsBtn, AppCompatButton zendaviaRateUsCloseBtn,
            AppCompatButton zendaviaRateUsExitBtn, RatingBar zendaviaRateUsRatingBar,
            View zendaviaRateUsSeparator, TextView zendaviaRateUsSubtitleText,
            TextView zendaviaRateUsTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.zendaviaRateUsBtn = zendaviaRateUsBtn;
        this.zendaviaRateUsCloseBtn = zendaviaRateUsCloseBtn;
        this.zendaviaRateUsExitBtn = zendaviaRateUsExitBtn;
        this.zendaviaRateUsRatingBar = zendaviaRateUsRatingBar;
        this.zendaviaRateUsSeparator = zendaviaRateUsSeparator;
        this.zendaviaRateUsSubtitleText = zendaviaRateUsSubtitleText;
        this.zendaviaRateUsTitleText = zendaviaRateUsTitleText;
    }

    @NonNull
    public static ZendaviaDialogFragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by way of the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZendaviaDialogFragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters, and attachToParent decides whether the inflated root
        // is added to it, as with LayoutInflater.inflate.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZendaviaDialogFragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // Inflates this layout and builds the binding for its root through the mapper, cast to
        // this type.
        return ViewDataBinding.<ZendaviaDialogFragmentRateUsBinding>inflateInternal(inflater, R.layout.zendavia_dialog_fragment_rate_us, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ZendaviaDialogFragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ZendaviaDialogFragmentRateUsBinding>inflateInternal(inflater, R.layout.zendavia_dialog_fragment_rate_us, null, false, component);
    }

    @NonNull
    public static ZendaviaDialogFragmentRateUsBinding bind(@NonNull View view) {
        // Uses the default component, which may be null if none was set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZendaviaDialogFragmentRateUsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The mapper rejects a view whose tag is not "layout/zendavia_dialog_fragment_rate_us_0".
        return (ZendaviaDialogFragmentRateUsBinding)bind(component, view, R.layout.zendavia_dialog_fragment_rate_us);
    }

    /**
     * Implementations must store the value in mRatingSet and request a rebind; calling this alone
     * does not change the button until executeBindings runs.
     */
    public abstract void setRatingSet(boolean ratingSet);

    public boolean getRatingSet() {
        return mRatingSet;
    }
}
