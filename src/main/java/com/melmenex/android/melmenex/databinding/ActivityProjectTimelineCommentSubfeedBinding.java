package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the timeline comment subfeed.
 */
public final class ActivityProjectTimelineCommentSubfeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvHeader;

  /**
   * rootView and lytParent share a type; getRoot returns only the first argument, so the order
   * must be kept.
   */
  public ActivityProjectTimelineCommentSubfeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardHeader, @NonNull CoordinatorLayout lytParent,
      @NonNull RecyclerView rvComments, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.rvComments = rvComments;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
