package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and keeps the constructor argument of the same name.
 */
public final class ActivityContributionAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgMainOption;

  @NonNull
  public final ImageView imgRecordStartPause;

  @NonNull
  public final ImageView imgRecordingCircle;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final ImageView imgSecondaryOption;

  @NonNull
  public final ConstraintLayout lytAudioControl;

  @NonNull
  public final ConstraintLayout lytAudioOptions;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvLabelMainOption;

  public ActivityContributionAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDone, @NonNull ImageView imgMainOption,
      @NonNull ImageView imgRecordStartPause, @NonNull ImageView imgRecordingCircle,
      @NonNull ImageView imgReset, @NonNull ImageView imgSecondaryOption,
      @NonNull ConstraintLayout lytAudioControl, @NonNull ConstraintLayout lytAudioOptions,
      @NonNull TextView tvElapsedTime, @NonNull TextView tvLabelMainOption) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgMainOption = imgMainOption;
    this.imgRecordStartPause = imgRecordStartPause;
    this.imgRecordingCircle = imgRecordingCircle;
    this.imgReset = imgReset;
    this.imgSecondaryOption = imgSecondaryOption;
    this.lytAudioControl = lytAudioControl;
    this.lytAudioOptions = lytAudioOptions;
    this.tvElapsedTime = tvElapsedTime;
    this.tvLabelMainOption = tvLabelMainOption;
  }

  /**
   * getRoot always returns the rootView given to the constructor, never lytAudioControl or
   * lytAudioOptions, even though those are also ConstraintLayouts.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
