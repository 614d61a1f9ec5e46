package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references into the onboarding congratulations layout. The root is a ScrollView, so the
 * whole layout scrolls as one.
 */
public final class FragmentOnboardingCongratsBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView imgChallengeCover;

    @NonNull
    public final ImageView imgChallengeUser;

    @NonNull
    public final ImageView imgProjectCover;

    @NonNull
    public final ImageView imgProjectUser;

    @NonNull
    public final ImageView imgRemixType;

    @NonNull
    public final ImageView imgTopBanner;

    @NonNull
    public final TextView tvChallengeTitle;

    @NonNull
    public final TextView tvChallengeUsername;

    @NonNull
    public final TextView tvLabelYourContributionHelped;

    @NonNull
    public final TextView tvProjectTitle;

    @NonNull
    public final TextView tvProjectType;

    @NonNull
    public final TextView tvRemixUsername;

    /**
     * Thirty-five positional arguments, all non-null, most of them ImageView or TextView. Position
     * alone decides which view lands in each field, so swapping two of the same type compiles and
     * silently binds the wrong view. Note that imgProjectCover follows imgRemix, not imgProject.
     * Likewise tvProjectTitle and tvProjectType sit between tvLabelYourContributionHelped and
     * tvRemixTitle.
     */
    public FragmentOnboardingCongratsBinding(@NonNull ScrollView rootView, @NonNull Button btnDone,
            @NonNull CardView cardView0, @NonNull CardView cardView1, @NonNull CardView cardView2,
            @NonNull CardView cardView3, @NonNull CardView cardView4, @NonNull Guideline guideline0,
            @NonNull Guideline guideline1, @NonNull ImageView imgChallenge, @NonNull ImageView imgChallengeCover,
            @NonNull ImageView imgChallengeUser, @NonNull ImageView imgProject, @NonNull ImageView imageView0,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView imgRemix, @NonNull ImageView imgProjectCover,
            @NonNull ImageView imgProjectUser, @NonNull ImageView imgRemixType,
            @NonNull ImageView imgTopBanner, @NonNull Space space0, @NonNull Space space1,
            @NonNull TextView tvChallengeTitle, @NonNull TextView tvChallengeUsername,
            @NonNull TextView tvCreateChallenge, @NonNull TextView tvCreateProject, @NonNull TextView tvCreateRemix,
            @NonNull TextView tvLabelContributionInspired,
            @NonNull TextView tvLabelYourContributionHelped, @NonNull TextView tvProjectTitle,
            @NonNull TextView tvProjectType, @NonNull TextView tvRemixTitle, @NonNull TextView tvRemixUsername) {
        this.rootView = rootView;
        this.imgChallengeCover = imgChallengeCover;
        this.imgChallengeUser = imgChallengeUser;
        this.imgProjectCover = imgProjectCover;
        this.imgProjectUser = imgProjectUser;
        this.imgRemixType = imgRemixType;
        this.imgTopBanner = imgTopBanner;
        this.tvChallengeTitle = tvChallengeTitle;
        this.tvChallengeUsername = tvChallengeUsername;
        this.tvLabelYourContributionHelped = tvLabelYourContributionHelped;
        this.tvProjectTitle = tvProjectTitle;
        this.tvProjectType = tvProjectType;
        this.tvRemixUsername = tvRemixUsername;
    }

    /**
     * Returns the ScrollView root given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
