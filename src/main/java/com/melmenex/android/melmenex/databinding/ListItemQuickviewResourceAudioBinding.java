package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Two layouts share this binding, told apart only by the int argument stored in $r8$classId. Both
 * layouts fill the same four view fields.
 */
public final class ListItemQuickviewResourceAudioBinding implements ViewBinding {
    public final int $r8$classId;
    public final CardView cardGradient;
    public final ImageView imgCover;
    public final ImageView imgDownload;
    public final ConstraintLayout rootView;

    /**
     * The MaterialCardView, imageView3 and view arguments are accepted but not stored. Both
     * branches keep identical references, so the int only changes $r8$classId.
     */
    public ListItemQuickviewResourceAudioBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, View view, int i) {
        this.$r8$classId = i;
        if (i != 1) {
            this.rootView = constraintLayout;
            this.cardGradient = cardView;
            this.imgCover = imageView;
            this.imgDownload = imageView2;
        } else {
            this.rootView = constraintLayout;
            this.cardGradient = cardView;
            this.imgCover = imageView;
            this.imgDownload = imageView2;
        }
    }

    /**
     * Every id resolves to rootView, which lets callers use getRoot_2 to get the ConstraintLayout
     * type directly.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return getRoot_2();
            default:
                return getRoot_2();
        }
    }

    public final ConstraintLayout getRoot_2() {
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
