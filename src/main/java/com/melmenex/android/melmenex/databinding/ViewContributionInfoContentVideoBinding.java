package com.melmenex.android.melmenex.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewContributionInfoContentVideoBinding implements ViewBinding {
  // Identifies which layout this binding was created for
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * Only rootView and imgCover are kept. classId is stored exactly as the caller passes it.
   */
  public ViewContributionInfoContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, ImageView view, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
