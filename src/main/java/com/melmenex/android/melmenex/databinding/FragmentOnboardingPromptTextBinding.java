package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for the text prompt onboarding screen. Unlike the photography screens, its root
 * is a ConstraintLayout rather than a ScrollView.
 */
public final class FragmentOnboardingPromptTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescriptionBody;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvType;

  /**
   * cardBackground is a MaterialCardView and cardDescription a plain CardView. imgIconBackground
   * and imgType are both ImageViews and must stay in this order. Only the assigned views become
   * fields.
   */
  public FragmentOnboardingPromptTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBackground, @NonNull CardView cardDescription,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgType, @NonNull Space lytSection, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescriptionBody, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvPrompt, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.cardDescription = cardDescription;
    this.imgType = imgType;
    this.toolbar = toolbar;
    this.tvDescriptionBody = tvDescriptionBody;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvPrompt = tvPrompt;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
