package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the expanded audio quick view. vwSeekbar is a nested binding. imgCover and
 * imgIcon are both ImageViews and must be passed in this order.
 */
public final class FragmentQuickviewExpandedAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ProgressBar pbarLoading;

  @NonNull
  public final ViewSeekbarAudioplayerBinding vwSeekbar;

  public FragmentQuickviewExpandedAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgIcon, @NonNull ProgressBar pbarLoading,
      @NonNull ViewSeekbarAudioplayerBinding vwSeekbar) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgIcon = imgIcon;
    this.pbarLoading = pbarLoading;
    this.vwSeekbar = vwSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
