package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of the onboarding screen with a top-right skip control. It
 * keeps no other state, so a new instance can be made for each new view hierarchy.
 */
public final class FragmentOnboardingMainToprightSkipBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CardView cardFirstSection;

  @NonNull
  public final CardView cardSecondSection;

  @NonNull
  public final CardView cardThirdSection;

  @NonNull
  public final ImageView imgPersonFirstSection;

  @NonNull
  public final ImageView imgPersonSecondSection;

  @NonNull
  public final ImageView imgPersonThirdSection;

  @NonNull
  public final ImageView imgTypeFirstSection;

  @NonNull
  public final ImageView imgTypeSecondSection;

  @NonNull
  public final ImageView imgTypeThirdSection;

  @NonNull
  public final TextView tvPromptFirstSection;

  @NonNull
  public final TextView tvPromptSecondSection;

  @NonNull
  public final TextView tvPromptThirdSection;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTypeFirstSection;

  @NonNull
  public final TextView tvTypeSecondSection;

  @NonNull
  public final TextView tvTypeThirdSection;

  public FragmentOnboardingMainToprightSkipBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardFirstSection, @NonNull CardView cardSecondSection,
      @NonNull CardView cardThirdSection, @NonNull Guideline guidelineFirstSection,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull Guideline guidelineThirdSection,
      @NonNull ImageView imgPersonFirstSection, @NonNull ImageView imgPersonSecondSection,
      @NonNull ImageView imgPersonThirdSection, @NonNull ImageView imgTypeFirstSection,
      @NonNull ImageView imgTypeSecondSection, @NonNull ImageView imgTypeThirdSection,
      @NonNull ConstraintLayout lytFirstSection, @NonNull TextView tvPrompt,
      @NonNull TextView tvPromptFirstSection, @NonNull TextView tvPromptSecondSection,
      @NonNull TextView tvPromptThirdSection, @NonNull TextView tvSkip,
      @NonNull TextView tvTypeFirstSection, @NonNull TextView tvTypeSecondSection,
      @NonNull TextView tvTypeThirdSection) {
    this.rootView = rootView;
    this.cardFirstSection = cardFirstSection;
    this.cardSecondSection = cardSecondSection;
    this.cardThirdSection = cardThirdSection;
    this.imgPersonFirstSection = imgPersonFirstSection;
    this.imgPersonSecondSection = imgPersonSecondSection;
    this.imgPersonThirdSection = imgPersonThirdSection;
    this.imgTypeFirstSection = imgTypeFirstSection;
    this.imgTypeSecondSection = imgTypeSecondSection;
    this.imgTypeThirdSection = imgTypeThirdSection;
    this.tvPromptFirstSection = tvPromptFirstSection;
    this.tvPromptSecondSection = tvPromptSecondSection;
    this.tvPromptThirdSection = tvPromptThirdSection;
    this.tvSkip = tvSkip;
    this.tvTypeFirstSection = tvTypeFirstSection;
    this.tvTypeSecondSection = tvTypeSecondSection;
    this.tvTypeThirdSection = tvTypeThirdSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
