package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for the writing onboarding screen, with a single text input and a contribute
 * button.
 */
public final class FragmentOnboardingWritingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContribute;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * imgIconBackground, imgPicture and imgIconForeground are ImageViews in this exact order.
   * Shifting them by one binds an icon as the picture without error. Only the assigned views
   * become fields.
   */
  public FragmentOnboardingWritingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContribute, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardContent, @NonNull EditText editInput,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgPicture, @NonNull ImageView imgIconForeground,
      @NonNull Space lytSection, @NonNull Toolbar toolbar, @NonNull TextView tvPrompt,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.editInput = editInput;
    this.imgPicture = imgPicture;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
