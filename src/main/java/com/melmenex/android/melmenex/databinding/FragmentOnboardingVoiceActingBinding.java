package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the voice acting recording controls. The root is a ConstraintLayout.
 */
public final class FragmentOnboardingVoiceActingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final FrameLayout lytDivider;

  @NonNull
  public final ProgressBar pbarRecording;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvReset;

  /**
   * lytDivider and lytDivider1 are both FrameLayouts, and only the first becomes a field. Swapping
   * them exposes the other divider without error. imgDone, imgRecord and imgReset must also keep
   * their order.
   */
  public FragmentOnboardingVoiceActingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDone, @NonNull ImageView imgRecord, @NonNull ImageView imgReset,
      @NonNull FrameLayout lytDivider, @NonNull FrameLayout lytDivider1,
      @NonNull ProgressBar pbarRecording, @NonNull TextView tvDone, @NonNull TextView tvElapsedTime,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgRecord = imgRecord;
    this.imgReset = imgReset;
    this.lytDivider = lytDivider;
    this.pbarRecording = pbarRecording;
    this.tvDone = tvDone;
    this.tvElapsedTime = tvElapsedTime;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
