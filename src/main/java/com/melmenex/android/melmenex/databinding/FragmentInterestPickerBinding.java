package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Typed references into the interest picker layout. Only btnFinish and rvInterests are kept
 * besides the root.
 */
public final class FragmentInterestPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFinish;

    @NonNull
    public final RecyclerView rvInterests;

    /**
     * Every view argument must be non-null, including those not kept as fields.
     */
    public FragmentInterestPickerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFinish,
            @NonNull Guideline guideline, @NonNull Guideline guideline0, @NonNull ImageView imgDivider,
            @NonNull RecyclerView rvInterests, @NonNull TextView tvInterestDetail, @NonNull TextView tvInterestTitle) {
        this.rootView = rootView;
        this.btnFinish = btnFinish;
        this.rvInterests = rvInterests;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
