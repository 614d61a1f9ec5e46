package com.melmenex.android.melmenex.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecordQuickViewerContentImageBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  // An ImageView for classId 0, a TextView for classId 1.
  @NonNull
  public final Object imgImageThumbnail;

  /**
   * Used when the thumbnail is an ImageView. Sets classId 0, so readers may cast imgImageThumbnail
   * back to ImageView.
   */
  public ViewRecordQuickViewerContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImageThumbnail) {
    this.classId = 0;
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Used when the thumbnail is a TextView. Sets classId 1, so check classId before casting
   * imgImageThumbnail.
   */
  public ViewRecordQuickViewerContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgImageThumbnail) {
    this.classId = 1;
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }
}
