package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for the voice acting info screen. vwSeekbar is a nested binding, not a View, so
 * its views are reached through it and its own getRoot.
 */
public final class FragmentOnboardingVoiceActingInfoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContribute;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final ProgressBar pbarLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final ViewSeekbarAudioplayerBinding vwSeekbar;

  /**
   * editDescription comes before editTitle and both are EditTexts, so order mistakes compile
   * silently. Only the assigned views become fields; the cards and guidelines are not kept.
   */
  public FragmentOnboardingVoiceActingInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContribute, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardContent, @NonNull EditText editDescription, @NonNull EditText editTitle,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary,
      @NonNull ImageView imgMedia, @NonNull ProgressBar pbarLoading, @NonNull Toolbar toolbar,
      @NonNull TextView tvPrompt, @NonNull ViewSeekbarAudioplayerBinding vwSeekbar) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.imgMedia = imgMedia;
    this.pbarLoading = pbarLoading;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.vwSeekbar = vwSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
