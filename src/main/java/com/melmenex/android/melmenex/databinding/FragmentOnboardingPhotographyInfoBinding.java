package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for the photography info screen, which has title and description inputs and a
 * contribute button.
 */
public final class FragmentOnboardingPhotographyInfoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContribute;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * editDescription comes before editTitle here, and both are EditTexts. Passing them in field
   * order would swap them without any error. Only the assigned views become fields.
   */
  public FragmentOnboardingPhotographyInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContribute, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardContent, @NonNull EditText editDescription, @NonNull EditText editTitle,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgPicture, @NonNull Toolbar toolbar, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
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
