/*
 * Concrete data binding for the first preboarding slide, a layout with no variables or
 * expressions. The public constructor collects the root's ID-tagged views into an array using
 * sViewsWithIds and passes the typed views to the base class. It then tags the root with this
 * binding, marks itself dirty and requests a rebind. Because nothing is bound, executeBindings
 * only clears mDirtyFlags, and hasPendingBindings reports whether that clearing has happened yet.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmenex.android.melmenex.R;

public class PreboardingSlide0BindingImpl extends PreboardingSlide0Binding  {

    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is reserved for
     * the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.tvSlide0, 2);
    }

    public PreboardingSlide0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root at 0, playerView at 1 and tvSlide0 at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private PreboardingSlide0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with R.id.dataBinding lets later lookups on this view find this
        // binding.
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags is read and written only while holding this object's monitor, here and in
        // invalidateAll, hasPendingBindings and executeBindings.
        synchronized(this) {
                // This replaces the all-bits-set initial value of the field, leaving bit 0 as the
                // single flag that marks a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The slide layouts declare no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no change is ever
        // reported.
        return false;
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
    public void executeBindings() {
        // Clearing the flags is the whole pass. After it, hasPendingBindings returns false until
        // invalidateAll sets bit 0 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
