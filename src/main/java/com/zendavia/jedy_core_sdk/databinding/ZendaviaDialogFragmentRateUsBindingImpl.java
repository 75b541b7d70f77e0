/*
 * Builds the rate-us binding by mapping the view tree into ten slots and handing nine of them to
 * the base constructor. It keeps ratingSet in step with the rate button's enabled state through a
 * two-bit dirty mask. setRatingSet, also reached through setVariable with BR.ratingSet, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the mask
 * under the lock and applies the stored value when either bit is set.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;
import com.zendavia.jedy_core_sdk.BR;

public class ZendaviaDialogFragmentRateUsBindingImpl extends ZendaviaDialogFragmentRateUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 hold views located by ID, and slot 0 is the root. Slot 1 is
        // zendaviaRateUsBtn, which is found through its tag because it carries a bound value.
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.zendavia_rate_us_title_text, 4);
        sViewsWithIds.put(R.id.zendavia_rate_us_subtitle_text, 5);
        sViewsWithIds.put(R.id.zendavia_rate_us_separator, 6);
        sViewsWithIds.put(R.id.zendavia_rate_us_rating_bar, 7);
        sViewsWithIds.put(R.id.zendavia_rate_us_close_btn, 8);
        sViewsWithIds.put(R.id.zendavia_rate_us_exit_btn, 9);
    }
    /**
     * The root is kept here, not in the base, because the base constructor takes only the nine
     * child views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: ratingSet changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public ZendaviaDialogFragmentRateUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root, the tagged rate button, and the eight views located by
        // ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ZendaviaDialogFragmentRateUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, guidelineEnd receives bindings[3], which the static block fills from
        // R.id.guideline_end, and guidelineStart receives bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.RatingBar) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that let mapBindings find the rate button as slot 1; that tag is not
        // needed after mapping.
        this.zendaviaRateUsBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending 0x1; executeBindings treats either bit the same,
            // so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ratingSet == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setRatingSet((boolean) variable);
        }
        else {
            // Any other ID is reported as not set and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields whose changes could need a
        // rebind.
        return false;
    }

    @Override
    public void setRatingSet(boolean RatingSet) {
        // The field is written outside the lock; executeBindings reads it after taking the flags.
        this.mRatingSet = RatingSet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that ratingSet changed,
        // separately from updating the button.
        notifyPropertyChanged(BR.ratingSet);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setRatingSet that lands
            // afterwards sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ratingSet = mRatingSet;
        // 0x3 covers both bits: after construction the flags are 0x2, so the button is set to
        // mRatingSet (false by default); after setRatingSet(true) they are 0x1, so it becomes
        // enabled.
        if ((dirtyFlags & 0x3L) != 0) {
            this.zendaviaRateUsBtn.setEnabled(ratingSet);
        }
    }
}
