package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Typed references into the flagging violation layout, with one MaterialButton per violation
 * category.
 */
public final class FragmentFlaggingViolationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCopyright;

    @NonNull
    public final MaterialButton btnHarmful;

    @NonNull
    public final MaterialButton btnSpam;

    @NonNull
    public final MaterialButton btnTos;

    /**
     * All arguments must be non-null. The four buttons share a type, so their order decides which
     * field each one lands in.
     */
    public FragmentFlaggingViolationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCopyright, @NonNull MaterialButton btnHarmful, @NonNull MaterialButton btnSpam,
            @NonNull MaterialButton btnTos, @NonNull Guideline guideline0, @NonNull Guideline guideline1,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCopyright = btnCopyright;
        this.btnHarmful = btnHarmful;
        this.btnSpam = btnSpam;
        this.btnTos = btnTos;
    }

    /**
     * Returns the root ConstraintLayout given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
