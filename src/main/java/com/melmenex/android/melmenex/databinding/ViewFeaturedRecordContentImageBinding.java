package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps one thumbnail ImageView under a ConstraintLayout root. It is built only through this
 * constructor.
 */
public final class ViewFeaturedRecordContentImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgImageThumbnail;

  public ViewFeaturedRecordContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImageThumbnail) {
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
