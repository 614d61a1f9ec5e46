package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Exposes only the views callers use from the cover layout. Guidelines, the three numbered image
 * views and the extra view are accepted by the constructor but not kept.
 */
public final class ViewProjectShowCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Chip chipDetails;

    @NonNull
    public final Group grpProductionHashtag;

    @NonNull
    public final ImageView imgBookmark;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ConstraintLayout lytVideoLength;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvProductionHashtag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvVideoLength;

    @NonNull
    public View getRoot() {
        return this.rootView;
    }


    /**
     * guidelineEnd, guidelineStart, imgFirst, imgSecond, imgThird and vwExtra must be passed but
     * are dropped. To reach them from the binding, add fields and assign them here.
     */
    public ViewProjectShowCoverBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipDetails, @NonNull Group grpProductionHashtag, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView imgBookmark, @NonNull ImageView imgCover, @NonNull ImageView imgFirst, @NonNull ImageView imgSecond, @NonNull ImageView imgThird, @NonNull ImageView imgShare, @NonNull ConstraintLayout lytVideoLength, @NonNull TextView tvDescription, @NonNull TextView tvProductionHashtag, @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvVideoLength, @NonNull View vwExtra) {
        this.rootView = rootView;
        this.chipDetails = chipDetails;
        this.grpProductionHashtag = grpProductionHashtag;
        this.imgBookmark = imgBookmark;
        this.imgCover = imgCover;
        this.imgShare = imgShare;
        this.lytVideoLength = lytVideoLength;
        this.tvDescription = tvDescription;
        this.tvProductionHashtag = tvProductionHashtag;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvVideoLength = tvVideoLength;
    }
}
