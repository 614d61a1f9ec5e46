package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the views of the expanded video layout. The constructor stores what it is given and does
 * not check the layout itself.
 */
public final class FragmentQuickviewExpandedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ConstraintLayout lytVideoLength;

  @NonNull
  public final ProgressBar pbarLoading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvVideoLength;

  /**
   * imgPlaceholder and lytCover must be passed non-null, but they are not stored and cannot be
   * reached through this binding.
   */
  public FragmentQuickviewExpandedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgPlaceholder,
      @NonNull ConstraintLayout lytCover, @NonNull ConstraintLayout lytVideoLength,
      @NonNull ProgressBar pbarLoading, @NonNull PlayerView playerView,
      @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.lytVideoLength = lytVideoLength;
    this.pbarLoading = pbarLoading;
    this.playerView = playerView;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
