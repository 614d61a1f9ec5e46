package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the follow button layout. All classId values hold the same four views, so classId
 * does not change which views are stored.
 */
public final class ViewFollowButtonBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance binds.
    public final int classId;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgFollowed;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvFollow;

    public ViewFollowButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFollowed, @NonNull TextView tvDot, @NonNull TextView tvFollow,
            int classId) {
        this.classId = classId;
        // Both branches store the same arguments, so classId is read only by the root lookups
        // below.
        if (classId != 1) {
            this.rootView = rootView;
            this.imgFollowed = imgFollowed;
            this.tvDot = tvDot;
            this.tvFollow = tvFollow;
            return;
        }
        this.rootView = rootView;
        this.imgFollowed = imgFollowed;
        this.tvDot = tvDot;
        this.tvFollow = tvFollow;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every classId returns rootView here.
        switch (classId) {
            case 0:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    public ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
