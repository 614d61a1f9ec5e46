package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the timeline contributions screen.
 */
public final class ActivityProjectTimelineContributionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final AppCompatSpinner spinSort;

  /**
   * The first two arguments are both CoordinatorLayout. rootView must come first because getRoot
   * returns it, and a swap would still compile.
   */
  public ActivityProjectTimelineContributionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout parent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContributions, @NonNull AppCompatSpinner spinSort) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvContributions = rvContributions;
    this.spinSort = spinSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
