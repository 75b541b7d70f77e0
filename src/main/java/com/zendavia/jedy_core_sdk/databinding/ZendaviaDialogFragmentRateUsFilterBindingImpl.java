/*
 * Fills the rate-us dialog binding from one walk of the view tree and keeps only a dirty flag,
 * since the layout has no expressions to evaluate. The public constructor maps the views into an
 * array. The private one hands slots 1 to 4 to the base class and keeps slot 0, the root
 * LinearLayout. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's lock.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;

public class ZendaviaDialogFragmentRateUsFilterBindingImpl extends ZendaviaDialogFragmentRateUsFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with IDs follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zenda_via_sdk_rate_us_filter_header_icon, 1);
        sViewsWithIds.put(R.id.zenda_via_sdk_rate_us_positive_btn, 2);
        sViewsWithIds.put(R.id.zenda_via_sdk_rate_us_negative_btn, 3);
        sViewsWithIds.put(R.id.zenda_via_sdk_rate_us_dismiss_btn, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1; the constructor's invalidateAll sets it to 1, and any nonzero value reads as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ZendaviaDialogFragmentRateUsFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four IDs in sViewsWithIds, whose largest index is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZendaviaDialogFragmentRateUsFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served mapBindings and is cleared; setRootTag then links the
        // root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, BR.ratingSet included, because no variable is declared.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
}
