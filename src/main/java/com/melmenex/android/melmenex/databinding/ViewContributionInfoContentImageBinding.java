package com.melmenex.android.melmenex.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewContributionInfoContentImageBinding implements ViewBinding {
  // Identifies which layout this binding was created for
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgImage;

  /**
   * classId is taken from the caller as given rather than fixed per constructor. getRoot does not
   * consult it.
   */
  public ViewContributionInfoContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExpand, @NonNull ImageView imgImage, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.imgImage = imgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
