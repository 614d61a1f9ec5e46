/*
 * Concrete data binding for the second preboarding slide, whose layout declares no variables or
 * expressions. The constructor collects the views tagged with IDs via sViewsWithIds and hands the
 * typed views to the base class. It then tags the root with this binding, sets the dirty bit and
 * requests a rebind. executeBindings has nothing to bind and only clears mDirtyFlags, which
 * hasPendingBindings checks.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmenex.android.melmenex.R;

public class PreboardingSlide1BindingImpl extends PreboardingSlide1Binding  {

    /**
     * Assigns each view ID its slot in the array returned by mapBindings; slot 0 is the root
     * ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.tvSlide1Top, 2);
        sViewsWithIds.put(R.id.tvSlide1Bottom, 3);
    }

    public PreboardingSlide1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root, playerView, tvSlide1Top and tvSlide1Bottom, at indexes
        // 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private PreboardingSlide1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] (tvSlide1Bottom) comes before bindings[2] (tvSlide1Top) because the base
        // constructor takes the bottom TextView first.
        super(bindingComponent, root, 0, (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the field's all-bits-set initial value with bit 0 alone, the only dirty
                // bit this binding uses.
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
        // No observable fields are tracked (local field count 0), so this always reports no
        // change.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same monitor that guards every write to mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a binding pass does here; hasPendingBindings then stays false
        // until invalidateAll runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
