package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds the contribution info screen with a ConstraintLayout root. Every field has its concrete
 * type.
 */
public final class FragmentContributionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final FrameLayout lytContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * The two EditTexts share a type, as do the two Guidelines, so argument order alone decides
   * which view becomes which field. editDescription comes before editTitle.
   */
  public FragmentContributionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull MaterialCardView cardBackground,
      @NonNull EditText editDescription, @NonNull EditText editTitle,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull FrameLayout lytContent, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardBackground = cardBackground;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.lytContent = lytContent;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
