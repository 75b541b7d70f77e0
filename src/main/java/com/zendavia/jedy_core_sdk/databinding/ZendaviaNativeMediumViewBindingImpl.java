/*
 * Builds the medium ad binding around a single mapped view, the TemplateView root, and keeps only
 * a dirty flag for it. The public constructor maps one slot, and the private one stores that root.
 * The flag methods share mDirtyFlags under this object's lock.
 */
package com.zendavia.jedy_core_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.R;

public class ZendaviaNativeMediumViewBindingImpl extends ZendaviaNativeMediumViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no IDs put below, the root is the only view mapped.
        sIncludes = null;
        // Slot 0 is the root; the views with IDs follow.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    private final com.google.android.ads.nativetemplates.TemplateView mboundView0;
    private long mDirtyFlags = -1L;

    public ZendaviaNativeMediumViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ZendaviaNativeMediumViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // A root that is not a TemplateView throws ClassCastException while the binding is built.
        this.mboundView0 = (com.google.android.ads.nativetemplates.TemplateView) bindings[0];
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
        // Always false: there is no variable to set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
