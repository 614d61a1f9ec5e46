package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the record quick viewer; all constructor arguments are kept.
 */
public final class ActivityRecordQuickViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSwipeUp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * imgClose and imgSwipeUp are both ImageView, so swapping them compiles and binds the wrong
   * view.
   */
  public ActivityRecordQuickViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgSwipeUp, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvRecords) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgSwipeUp = imgSwipeUp;
    this.progressBar = progressBar;
    this.rvRecords = rvRecords;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
