/*
 * Inflates or binds the onboarding congrats layout, a ScrollView whose content holds a continue
 * button, five CardViews and guidelines. The content also holds banner, interest and cover images,
 * spaces, and challenge, project and remix texts. The inflate overloads inflate
 * R.layout.fragment_onboarding_congrats and pass the root to bind. bind checks thirty-four child
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find. On
 * success the holder exposes the root plus twelve ImageView and TextView fields.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingCongratsBinding implements ViewBinding {
    /**
     * Root of the layout; ViewBindings.findChildViewById searches the views below it, so the root
     * itself is never one of the looked-up ids.
     */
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
     * Thirty-five positional parameters, most of them ImageView or TextView, so the argument order
     * in bind must match this list exactly; a swap still compiles but stores the wrong view in a
     * field.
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentOnboardingCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, so the root keeps
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params; attaching is done by addView below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCongratsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break out of this block lands on the throw with id
    // naming the first missing child; all thirty-four must be found to reach the return.
    missingId: {
      // The button stored as btnDone is looked up by R.id.btnContinue; error messages use the id's
      // resource name, not the variable name.
      id = R.id.btnContinue;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // cardView0 through cardView4 come from cardChallenge, cardChallengeCover, cardProject,
      // cardProjectCover and cardRemix, in that order.
      id = R.id.cardChallenge;
      CardView cardView0 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView0 == null) {
        break missingId;
      }

      id = R.id.cardChallengeCover;
      CardView cardView1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardProject;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardProjectCover;
      CardView cardView3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardRemix;
      CardView cardView4 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      // guideline0 and guideline1 map to guidelineLeftMargin and guidelineRightMargin.
      id = R.id.guidelineLeftMargin;
      Guideline guideline0 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // imgChallenge is filled from R.id.imgBottomBanner, so a missing imgBottomBanner is what
      // stops binding at this point.
      id = R.id.imgBottomBanner;
      ImageView imgChallenge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChallenge == null) {
        break missingId;
      }

      // imgChallengeCover and imgChallengeUser keep the same names as their ids and are exposed as
      // fields.
      id = R.id.imgChallengeCover;
      ImageView imgChallengeCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChallengeCover == null) {
        break missingId;
      }

      id = R.id.imgChallengeUser;
      ImageView imgChallengeUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChallengeUser == null) {
        break missingId;
      }

      // imgProject comes from imgInterestMusic, and imageView0 to imageView3 from
      // imgInterestOnCamera, imgInterestPhotography, imgInterestVoiceActing and
      // imgInterestWriting; all five must exist.
      id = R.id.imgInterestMusic;
      ImageView imgProject = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProject == null) {
        break missingId;
      }

      id = R.id.imgInterestOnCamera;
      ImageView imageView0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imgInterestPhotography;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imgInterestVoiceActing;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgInterestWriting;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // imgRemix is filled from R.id.imgPlus.
      id = R.id.imgPlus;
      ImageView imgRemix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRemix == null) {
        break missingId;
      }

      id = R.id.imgProjectCover;
      ImageView imgProjectCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProjectCover == null) {
        break missingId;
      }

      id = R.id.imgProjectUser;
      ImageView imgProjectUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProjectUser == null) {
        break missingId;
      }

      id = R.id.imgRemixType;
      ImageView imgRemixType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRemixType == null) {
        break missingId;
      }

      // imgTopBanner is the last image lookup; the two Space lookups after it must resolve to
      // android.widget.Space or the cast throws ClassCastException.
      id = R.id.imgTopBanner;
      ImageView imgTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopBanner == null) {
        break missingId;
      }

      // space0 and space1 come from spcProjectCover and spcProjectRightMargin.
      id = R.id.spcProjectCover;
      Space space0 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space0 == null) {
        break missingId;
      }

      id = R.id.spcProjectRightMargin;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      // From here the TextView lookups run; tvChallengeTitle and tvChallengeUsername match their
      // id names.
      id = R.id.tvChallengeTitle;
      TextView tvChallengeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.tvChallengeUsername;
      TextView tvChallengeUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeUsername == null) {
        break missingId;
      }

      // The next four locals take different names from their ids: tvCreateChallenge from
      // tvLabelBeautiful, tvCreateProject from tvLabelCheckoutInterests, tvCreateRemix from
      // tvLabelMakeThingsTogether and tvLabelContributionInspired from tvLabelThanks.
      id = R.id.tvLabelBeautiful;
      TextView tvCreateChallenge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateChallenge == null) {
        break missingId;
      }

      id = R.id.tvLabelCheckoutInterests;
      TextView tvCreateProject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateProject == null) {
        break missingId;
      }

      id = R.id.tvLabelMakeThingsTogether;
      TextView tvCreateRemix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRemix == null) {
        break missingId;
      }

      id = R.id.tvLabelThanks;
      TextView tvLabelContributionInspired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContributionInspired == null) {
        break missingId;
      }

      // tvLabelYourContributionHelped is one of the twelve views kept as fields, together with the
      // project and remix texts that follow except tvRemixTitle.
      id = R.id.tvLabelYourContributionHelped;
      TextView tvLabelYourContributionHelped = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelYourContributionHelped == null) {
        break missingId;
      }

      id = R.id.tvProjectTitle;
      TextView tvProjectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectTitle == null) {
        break missingId;
      }

      id = R.id.tvProjectType;
      TextView tvProjectType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tvRemixTitle;
      TextView tvRemixTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemixTitle == null) {
        break missingId;
      }

      // tvRemixUsername is the final check; once it passes, bind can no longer take the
      // missing-view path.
      id = R.id.tvRemixUsername;
      TextView tvRemixUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemixUsername == null) {
        break missingId;
      }

      // The root cast requires a ScrollView; with any other root type every lookup succeeds and
      // then this cast throws ClassCastException.
      return new FragmentOnboardingCongratsBinding(
          (ScrollView) rootView, btnDone, cardView0, cardView1, cardView2, cardView3, cardView4,
          guideline0, guideline1, imgChallenge, imgChallengeCover, imgChallengeUser, imgProject,
          imageView0, imageView1, imageView2, imageView3, imgRemix, imgProjectCover, imgProjectUser,
          imgRemixType, imgTopBanner, space0, space1, tvChallengeTitle, tvChallengeUsername,
          tvCreateChallenge, tvCreateProject, tvCreateRemix, tvLabelContributionInspired,
          tvLabelYourContributionHelped, tvProjectTitle, tvProjectType, tvRemixTitle,
          tvRemixUsername);
    }
    // Example: if imgPlus is absent, the sixteen lookups before it have passed, id is R.id.imgPlus
    // and the message ends with that full resource name rather than imgRemix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
