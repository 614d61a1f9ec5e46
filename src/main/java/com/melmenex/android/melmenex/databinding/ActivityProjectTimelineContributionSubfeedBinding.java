package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Final view references for the timeline contribution subfeed, each set once.
 */
public final class ActivityProjectTimelineContributionSubfeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnViewAll;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final TextView tvHeader;

  /**
   * rootView and lytParent are both CoordinatorLayout. Keep rootView first, since getRoot returns
   * it, and a swap would still compile.
   */
  public ActivityProjectTimelineContributionSubfeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnViewAll, @NonNull CardView cardHeader,
      @NonNull CoordinatorLayout lytParent, @NonNull RecyclerView rvContributions,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.cardHeader = cardHeader;
    this.rvContributions = rvContributions;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
