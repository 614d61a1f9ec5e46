package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View references for the photography onboarding screen. The root is a ScrollView.
 */
public final class FragmentOnboardingPhotographyBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSelectPhoto;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescriptionBody;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Order matters among arguments of the same type, such as the two guidelines, the two icon
   * images and the four TextViews. A swap compiles but binds the wrong view. Only the views
   * assigned below are kept as fields, and no null checks are made.
   */
  public FragmentOnboardingPhotographyBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSelectPhoto, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardDescription, @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgIconForeground, @NonNull Space lytSection,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescriptionBody,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvPrompt,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.cardDescription = cardDescription;
    this.toolbar = toolbar;
    this.tvDescriptionBody = tvDescriptionBody;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
